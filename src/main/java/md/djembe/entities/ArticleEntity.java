/*
 * Maps a row of ARTICLES: the title, URL, type, language and Lob body of an article, its author
 * through USER_ID, a creation time held as a long, and the deleted and isPublic flags.
 */
package md.djembe.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A blog article.
 */
@Entity
@Table(name = "ARTICLES")
public class ArticleEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database fills this from an identity column on insert, so it stays null until the entity
     * has been persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @Lob
    private String articleBody;
    private String articleTitle;
    private String articleURL;
    private String articleType;
    private String articleLanguage;
    /**
     * Many articles can share one author; the USER_ID column holds the user's id, although the
     * field holds the whole UserEntity.
     */
    @ManyToOne
    @JoinColumn(name = "USER_ID")
    private UserEntity userId;
    private long creationDate;
    /**
     * BlogIT shows that deleting an article from the admin list keeps its row and sets DELETED to
     * true.
     */
    private boolean deleted;
    private boolean isPublic;

    public String getArticleBody() {
        return articleBody;
    }

    public void setArticleBody(String articleBody) {
        this.articleBody = articleBody;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleURL(String articleURL) {
        this.articleURL = articleURL;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setArticleLanguage(String articleLanguage) {
        this.articleLanguage = articleLanguage;
    }

    public void setUserId(UserEntity userId) {
        this.userId = userId;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * With this getter name the JavaBeans property is isPublic, the same as the field, which the
     * setter below matches.
     */
    public boolean isIsPublic() {
        return isPublic;
    }

    public void setIsPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }
}
