/*
 * Session-scoped bean behind the template admin pages. It creates templates from five form fields,
 * lets the user preview, edit and delete them through TemplateFacade, and marks one of them
 * active. The template chosen for preview or editing is held in templateEntity. The template list
 * is read from the database on each request for it rather than kept in the bean.
 */
package md.djembe.beans;

import java.io.Serializable;
import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

import md.djembe.entities.TemplateEntity;
import md.djembe.facades.TemplateFacade;

@ManagedBean(name = "templateBean")
@SessionScoped
public class TemplateBean extends AbstractBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * These are the form fields used by createNewTemplate; nothing clears them after a save, so
     * they stay filled for the next new template.
     */
    private String templateName;
    private String headTagContent;
    private String headerContent;
    private String footerContent;
    private String scriptContent;
    private TemplateEntity templateEntity;

    public TemplateBean() {

    }

    /**
     * Always navigates to the template list, since no failure is checked here.
     */
    public String createNewTemplate() {
        System.out.println("Saving new template : ");
        new TemplateFacade().createNewTemplate(templateName, headTagContent, headerContent, footerContent, scriptContent);
        return "pretty:listTemplates";
    }

    public String previewTemplate(TemplateEntity templateEntity) {
        this.templateEntity = templateEntity;
        return "pretty:viewTemplates";
    }

    public String editTemplate(TemplateEntity templateEntity) {
        this.templateEntity = templateEntity;
        return "pretty:editTemplates";
    }

    public String updateTemplate(TemplateEntity templateEntity) {
        new TemplateFacade().edit(templateEntity);
        return "pretty:listTemplates";
    }

    /**
     * Deleting a template does not pick another one as active.
     */
    public String deleteTemplate(TemplateEntity templateEntity) {
        new TemplateFacade().remove(templateEntity);
        return "pretty:listTemplates";
    }

    /**
     * Clears the active flag on every stored template, saving each, and then sets and saves the
     * chosen one. The clearing has to come first, or the loop would reset the chosen template too.
     * With A active and B not, setActive(B) saves A=false, then B=false, then B=true: one save per
     * template plus one.
     */
    public String setActive(TemplateEntity templateEntity) {
        TemplateFacade templateFacade = new TemplateFacade();

        List<TemplateEntity> templateEntities = templateFacade.findAll();
        for (TemplateEntity template : templateEntities) {
            template.setActive(false);
            templateFacade.edit(template);
        }
        templateEntity.setActive(true);
        templateFacade.edit(templateEntity);
        return "pretty:listTemplates";
    }

    /**
     * @return the templateName
     */
    public String getTemplateName() {
        return templateName;
    }

    /**
     * @param templateName the templateName to set
     */
    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * @return the headTagContent
     */
    public String getHeadTagContent() {
        return headTagContent;
    }

    /**
     * @param headTagContent the headTagContent to set
     */
    public void setHeadTagContent(String headTagContent) {
        this.headTagContent = headTagContent;
    }

    /**
     * @return the headerContent
     */
    public String getHeaderContent() {
        return headerContent;
    }

    /**
     * @param headerContent the headerContent to set
     */
    public void setHeaderContent(String headerContent) {
        this.headerContent = headerContent;
    }

    /**
     * @return the footerContent
     */
    public String getFooterContent() {
        return footerContent;
    }

    /**
     * @param footerContent the footerContent to set
     */
    public void setFooterContent(String footerContent) {
        this.footerContent = footerContent;
    }

    /**
     * @return the scriptContent
     */
    public String getScriptContent() {
        return scriptContent;
    }

    /**
     * @param scriptContent the scriptContent to set
     */
    public void setScriptContent(String scriptContent) {
        this.scriptContent = scriptContent;
    }

    /**
     * @return the templateEntity
     */
    public TemplateEntity getTemplateEntity() {
        return templateEntity;
    }

    /**
     * @param templateEntity the templateEntity to set
     */
    public void setTemplateEntity(TemplateEntity templateEntity) {
        this.templateEntity = templateEntity;
    }

    /**
     * @return the templateList
     */
    public List<TemplateEntity> getTemplateList() {
        // Runs findAll on every call, and JSF may call a getter more than once per render, so each
        // call is a separate query.
        return new TemplateFacade().findAll();
    }
}
