package md.djembe.facades;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import md.djembe.entities.ArticleEntity;
import md.djembe.entities.UserEntity;
import md.djembe.exceptions.ArticleRetrievalException;
import md.djembe.exceptions.PersistEntityException;
import md.djembe.persistence.PersistenceUtil;

/**
 * This facade class will cater all operations related to the articles. A new article can be created
 * in the platform, as well as to retrieve one article from the list or all articles within the
 * application.
 *
 */
public class ArticleFacade extends AbstractFacade<ArticleEntity> {

	/**
	 * Constructor, will pass the given entity to the super.
	 */
	public ArticleFacade() {
		super(ArticleEntity.class);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see md.djembe.facades.AbstractFacade#getEntityManager()
	 */
	@Override
	protected EntityManager getEntityManager() {
		return PersistenceUtil.getEntityManager();
	}

	/**
	 * Creates the new article.
	 *
	 * @param articleBody
	 *            the article body
	 * @param articleTitle
	 *            the article title
	 * @param articleType
	 *            the article type
	 * @param articleLanguage
   *            the Article language
	 * @param user
	 *            the user
	 */
	public void createNewArticle(String articleBody, String articleTitle, String articleType,
	        String articleLanguage, UserEntity user) {
		// Any failure, including a null title, reaches the caller as PersistEntityException with
		// the cause attached.
		try {
			ArticleEntity newArticle = new ArticleEntity();
			newArticle.setArticleBody(articleBody);
			newArticle.setArticleTitle(articleTitle);
			// Only spaces are replaced. For example, "My First Post" becomes "My-First-Post".
			newArticle.setArticleURL(articleTitle.replace(" ", "-")); 
			newArticle.setArticleType(articleType);
			newArticle.setArticleLanguage(articleLanguage);
			newArticle.setUserId(user);
			// Stored as epoch milliseconds, which the queries below use for newest-first ordering.
			newArticle.setCreationDate(System.currentTimeMillis());
			this.create(newArticle);
		} catch (Throwable e) {
			throw new PersistEntityException(e);
		}
	}

	/**
	 * Gets the all article.
	 *
	 * @return the all article
	 */
	@SuppressWarnings("unchecked")
	public List<ArticleEntity> getAllArticle() {
		List<ArticleEntity> result = new ArrayList<>();
		try {
			// Unlike getAllArticles, this does not filter on deleted, so deleted articles are
			// included.
			result =
			        getEntityManager()
			                .createQuery(
			                        "SELECT a FROM ArticleEntity a ORDER BY a.creationDate DESC")
			                .getResultList();
		} catch (Throwable t) {
			throw new ArticleRetrievalException(t);
		}
		return result;
	}

	/**
	 * Retrieve a list of articles based on the article type
	 *
	 * @param articleType
	 *            the article type
	 * @return the all articles
	 */
	@SuppressWarnings("unchecked")
	public List<ArticleEntity> getAllArticles(String articleType) {
		List<ArticleEntity> result = new ArrayList<>();
		try {
			// Only articles that are not deleted and whose type matches exactly are returned,
			// newest first. No match gives an empty list.
			result =
			        getEntityManager()
			                .createQuery(
			                        "SELECT a FROM ArticleEntity a WHERE a.articleType = :articleType AND a.deleted = :deleted ORDER BY a.creationDate DESC")
			                .setParameter("articleType", articleType)
			                .setParameter("deleted", false)
			                .getResultList();
		} catch (Throwable t) {
			throw new ArticleRetrievalException(t);
		}
		return result;
	}


	/**
	 * Gets the all blog article.
	 *
	 * @return the all blog article
	 */
	public List<ArticleEntity> getAllBlogArticle() {
		// The type is the literal "blog", which must match the stored articleType exactly.
		return this.getAllArticles("blog");
	}

}
