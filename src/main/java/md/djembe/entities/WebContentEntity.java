/*
 * Maps a row of WEBCONTENT: a string key, a Lob value, a content type stored by name and a
 * description. The named query WebContentEntity.findByKey selects the rows whose contentKey equals
 * the :contentKey parameter, so callers pass the key under that parameter name.
 */
package md.djembe.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import md.djembe.enums.WebContentType;

/**
 * A block of web content stored under a key.
 */
@Entity
@Table(name = "WEBCONTENT")
@NamedQuery(name = "WebContentEntity.findByKey", query = "SELECT w FROM WebContentEntity w WHERE w.contentKey = :contentKey")
public class WebContentEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * The value that findByKey compares with :contentKey; the comparison is exact, with no
     * trimming or case folding.
     */
    private String contentKey;
    @Lob
    private String contentValue;
    /**
     * Stored as the constant's name, so renaming a WebContentType constant leaves old rows that no
     * longer match it.
     */
    @Enumerated(EnumType.STRING)
    private WebContentType contentType;
    private String contentDescription;

    public String getContentKey() {
        return contentKey;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public String getContentValue() {
        return contentValue;
    }

    public void setContentValue(String contentValue) {
        this.contentValue = contentValue;
    }

    public WebContentType getContentType() {
        return contentType;
    }

    public void setContentType(WebContentType contentType) {
        this.contentType = contentType;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }
}
