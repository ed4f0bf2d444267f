/*
 * Maps a row of WEBPAGES: a page name and its Facelets content as a Lob; the named query
 * findByPageName selects rows by exact page name.
 */
package md.djembe.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * A public page: its content is a Facelets page.
 */
@Entity
@Table(name = "WEBPAGES")
@NamedQuery(name = "WebPageEntity.findByPageName", query = "SELECT p FROM WebPageEntity p WHERE p.pageName = :pageName")
public class WebPageEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * AdminSignInIT shows that a row inserted here is served at a slash followed by this name only
     * after the admin refresh, and gives 404 before that.
     */
    private String pageName;
    @Lob
    private String pageContent;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageContent() {
        return pageContent;
    }

    public void setPageContent(String pageContent) {
        this.pageContent = pageContent;
    }
}
