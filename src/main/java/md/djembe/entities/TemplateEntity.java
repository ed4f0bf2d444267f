/*
 * Maps a row of TEMPLATES: a named set of HTML pieces (head tag content, header, footer and
 * scripts), each a Lob, plus an active flag. InstallAndPublicPagesIT reads HEADERCONTENT of the
 * active row and finds that text in the served home page.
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
 * A template of the public pages: the active one wraps every public page.
 */
@Entity
@Table(name = "TEMPLATES")
public class TemplateEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String templateName;
    /**
     * Lob because each part holds a whole HTML fragment that can be longer than an ordinary string
     * column allows.
     */
    @Lob
    private String headTagContent;
    @Lob
    private String headerContent;
    @Lob
    private String footerContent;
    @Lob
    private String scriptContent;
    /**
     * InstallAndPublicPagesIT selects HEADERCONTENT WHERE ACTIVE and takes the first row, treating
     * that template as the one in use.
     */
    private boolean active;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getHeadTagContent() {
        return headTagContent;
    }

    public void setHeadTagContent(String headTagContent) {
        this.headTagContent = headTagContent;
    }

    public String getHeaderContent() {
        return headerContent;
    }

    public void setHeaderContent(String headerContent) {
        this.headerContent = headerContent;
    }

    public String getFooterContent() {
        return footerContent;
    }

    public void setFooterContent(String footerContent) {
        this.footerContent = footerContent;
    }

    public String getScriptContent() {
        return scriptContent;
    }

    public void setScriptContent(String scriptContent) {
        this.scriptContent = scriptContent;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
