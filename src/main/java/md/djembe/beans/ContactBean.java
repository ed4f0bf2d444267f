/*
 * Request-scoped bean behind the contact form that offers a fixed list of subject choices and
 * passes the submitted name, email, subject and message to MessageFacade. A new instance is made
 * for each request, so the subject list is rebuilt and the fields start empty every time.
 */
package md.djembe.beans;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;
import javax.validation.constraints.NotNull;

import md.djembe.exceptions.MessagingException;
import md.djembe.facades.MessageFacade;

@ManagedBean
@RequestScoped
public class ContactBean extends AbstractBean {

    private String name;
    @NotNull
    private String email;
    private String subject;
    @NotNull
    private String message;
    private List<String> subjectValues;

    @PostConstruct
    public void init() {
        System.out.println("Runnning post constructor...");
        subjectValues = new ArrayList<String>();
        // The prompt entry is an ordinary value in the list, so it can also be submitted as a
        // subject.
        subjectValues.add("Choose One:");
        subjectValues.add("General Customer Service");
        subjectValues.add("Suggestions");
        subjectValues.add("Product Support");
    }

    /**
     * On success this navigates home. On a MessagingException it logs the sender details, shows an
     * error on contactForm and returns null to stay on the page.
     */
    public String sendMessage() {
        logInfo("New message received.");
        try {
            new MessageFacade().createNewMessage(name, email, subject, message);
        } catch (MessagingException me) {
            logError(String.format("Error adding the new message to the system from user : %s , email : %s, message : %s", name, email, message), me);
            addErrorMessage("contactForm", "Error, unable to send the message.");
            return null;
        }
        return "pretty:home";
    }

    public List<String> getSubjectValues() {
        return subjectValues;
    }
    
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
