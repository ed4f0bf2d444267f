package md.djembe.facades;

import javax.persistence.EntityManager;

import md.djembe.entities.WebContentEntity;
import md.djembe.enums.WebContentType;
import md.djembe.exceptions.PersistEntityException;
import md.djembe.persistence.PersistenceUtil;

/**
 * The WebContentFacade class will provide operations relative to the web content entity. Insertion
 * to the database, as well as to retrieve contents from the database will be handled by methods in
 * this class.
 *
 */
public class WebContentFacade extends AbstractFacade<WebContentEntity> {

  /**
   * Constructor, will pass the given entity to the super.
   */
  public WebContentFacade() {
    super(WebContentEntity.class);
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
   * Creates a new web content block the provided key.
   *
   * @param contentKey the content key
   * @param contentValue the content value
   * @param contentType the content type
   * @param contentDescription the content description
   */
  public void createNewWebContent(String contentKey, String contentValue, WebContentType contentType, String contentDescription) {
    // Any failure is rethrown as PersistEntityException with the cause attached.
    try {
      WebContentEntity newWebContent = new WebContentEntity();
      newWebContent.setContentKey(contentKey);
      newWebContent.setContentValue(contentValue);
      newWebContent.setContentType(contentType);
      newWebContent.setContentDescription(contentDescription);
      this.create(newWebContent);
    } catch (Throwable t) {
      throw new PersistEntityException(t);
    }
  }

  /**
   * Gets the web content block from the database and returns it.
   *
   * @param contentKey the content key
   * @return the web content
   */
  public WebContentEntity getWebContent(String contentKey) {
    // The named query WebContentEntity.findByKey must declare a contentKey parameter.
    return (WebContentEntity) getEntityManager().createNamedQuery("WebContentEntity.findByKey")
        .setParameter("contentKey", contentKey)
            .getSingleResult();
  }
}
