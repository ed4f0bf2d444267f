/*
 * Maps a row of MESSAGES, one per contact-form submission, with the sender's name and email, a
 * subject, a Lob body and a creation time held as a long; it has setters only.
 */
package md.djembe.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * A message sent through the contact form.
 */
@Entity
@Table(name = "MESSAGES")
public class MessageEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String senderName;
    private String senderEmail;
    private String subject;
    /**
     * Lob lets the body outgrow an ordinary string column; this is why BlogIT casts CONTENT to
     * VARCHAR before comparing it with a parameter.
     */
    @Lob
    private String content;
    private long creationDate;

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }
}
