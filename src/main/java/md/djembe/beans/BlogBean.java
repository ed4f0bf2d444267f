/*
 * Session-scoped bean that backs the blog article pages. It holds the form fields for a new
 * article, the article being viewed or edited, and a list of all blog articles. That list is
 * reloaded from ArticleFacade after each create, update, delete or visibility change. Action
 * methods return pretty: navigation outcomes, or null to stay on the page after a failed save.
 * Article bodies are re-escaped before they are stored.
 */
package md.djembe.beans;

import java.io.Serializable;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.validation.constraints.NotNull;

import md.djembe.entities.ArticleEntity;
import md.djembe.entities.UserEntity;
import md.djembe.exceptions.PersistEntityException;
import md.djembe.facades.ArticleFacade;
import md.djembe.facades.UserFacade;

@ManagedBean(name = "blogBean")
@SessionScoped
public class BlogBean extends AbstractBean implements Serializable {

    private static final long serialVersionUID = 11545458946454649L;

    private String blogBody;
    @NotNull
    private String blogTitle;
    @NotNull
    private String language;
    @NotNull
    private String blogType;
    private List<ArticleEntity> allBlogArticles;
    private List<ArticleEntity> allArticles;
    private ArticleEntity blogEntity;

    @PostConstruct
    public void init() {
        // The list is loaded once when the session bean is built and is then refreshed only by
        // this bean's own write actions.
        allBlogArticles = new ArticleFacade().getAllBlogArticle();
    }

    public String createNewBlog() {
        System.out.println("Creating new blog... ");
        
        UserEntity currentUser = getCurrentUser();
        // When no user is in the session, the article is attributed to the user with id 1.
        if(currentUser == null){ 
           currentUser = new UserFacade().find(1L);
        }
        
        logInfo(String.format("Saving a new article to the database, for user %s.", currentUser));
        try {
            // blogBody must be non-null here. Each "&lt;" becomes "&amp;lt;" and each "&gt;"
            // becomes "&amp;gt;", so "&lt;b&gt;" is stored as "&amp;lt;b&amp;gt;" and shows as the
            // literal text rather than decoding to a tag.
            blogBody = blogBody.replaceAll("&lt;", "&amp;lt;").replaceAll("&gt;", "&amp;gt;");
            new ArticleFacade().createNewArticle(blogBody, blogTitle, blogType, language, currentUser);
            // The list is refreshed and the fields are cleared only after a successful save, so a
            // failed save leaves the form filled in.
            refreshAllBlogArticles();
            resetFields();

        } catch (PersistEntityException pee) {
            pee.printStackTrace();
            logError(String.format("Error saving a new article for user %s ", getCurrentUser()), pee);
            addErrorMessage("blogForm", "Error, unable to save the article.");
            // A null outcome keeps the user on the same page, where the error message is shown.
            return null;
        }

        return "pretty:listBlog";
    }

    public String displayBlog(ArticleEntity article) {
        blogEntity = article;
        return "pretty:blogArticles";
    }

    public String editBlog(ArticleEntity article) {
        setBlogEntity(article);
        return "pretty:editBlog";
    }

    public String updateBlog(ArticleEntity article) {
        logInfo(String.format("Updating article for user %s.", getCurrentUser()));
        // Re-escape the encoded angle brackets in the article body
        article.setArticleBody(article.getArticleBody().replaceAll("&lt;", "&amp;lt;").replaceAll("&gt;", "&amp;gt;"));
        // The article passed in from the page is saved as it is, and the list is then reloaded so
        // the change shows up.
        new ArticleFacade().edit(article);

        refreshAllBlogArticles();
        return "pretty:listBlog";
    }

    public void deleteBlog(ArticleEntity article) {
        // Soft delete: the deleted flag is set and the row is saved rather than removed.
        article.setDeleted(true);
        new ArticleFacade().edit(article);
        refreshAllBlogArticles();
    }

    public String newBlog() {
        resetFields();
        return "pretty:newBlog";
    }

    public String previewBlog(ArticleEntity blog) {
        setBlogEntity(blog);
        return "pretty:viewBlog";
    }

    public void toggleBlogVisibilty(ArticleEntity blog) {

        // Flips the public flag and saves it at once, so each call toggles the article between
        // public and private.
        blog.setIsPublic(!blog.isIsPublic());
        new ArticleFacade().edit(blog);
        refreshAllBlogArticles();

    }

    /**
     * blogType is not cleared, so the last chosen type is carried over to the next new article.
     */
    private void resetFields() {
        blogBody = null;
        blogTitle = null;
        language = null;
    }

    private void refreshAllBlogArticles() {
        allBlogArticles = new ArticleFacade().getAllBlogArticle();
    }

    public List<ArticleEntity> getAllArticles() {
        return allArticles;
    }

    public List<ArticleEntity> getAllBlogArticles() {
        return allBlogArticles;
    }

    public String getBlogBody() {
        return blogBody;
    }

    public void setBlogBody(String blogBody) {
        this.blogBody = blogBody;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public ArticleEntity getBlogEntity() {
        return blogEntity;
    }

    public void setBlogEntity(ArticleEntity blogEntity) {
        this.blogEntity = blogEntity;
    }

    public String getBlogType() {
        return blogType;
    }

    public void setBlogType(String blogType) {
        this.blogType = blogType;
    }

}
