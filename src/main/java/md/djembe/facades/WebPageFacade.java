package md.djembe.facades;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;

import md.djembe.entities.WebPageEntity;
import md.djembe.persistence.PersistenceUtil;

/**
 * Manages the website pages operations.
 *
 */
public class WebPageFacade extends AbstractFacade<WebPageEntity> {


  public WebPageFacade() {
    super(WebPageEntity.class);
  }

  @Override
  protected EntityManager getEntityManager() {
    return PersistenceUtil.getEntityManager();
  }

  /**
   * Creates a new web page.
   *
   * @param pageName the page name
   */
  public void createNewPage(String pageName) {
    WebPageEntity page = new WebPageEntity();
    page.setPageName(pageName);
    this.create(page);
  }

  /**
   * Find by page name.
   *
   * @param pageName the page name
   * @return the web page entity
   */
  public WebPageEntity findByPageName(String pageName) {
    WebPageEntity page = null;
    try {
      // The named query must declare a pageName parameter. If names repeat, the non-unique result
      // exception reaches the caller.
      page =
          (WebPageEntity) getEntityManager().createNamedQuery("WebPageEntity.findByPageName")
              .setParameter("pageName", pageName).getSingleResult();
    } catch (NoResultException nr) {
      // A missing page returns null rather than throwing.
      return null;
    }
    return page;
  }
  
  /**
   * Initializes the cache by fetching all web pages defined within the application.
   *
   * @return the cache containing the page content associated to the page name
   */
  public Map<String,String> initCache() {
    Map<String, String> entries = new HashMap<String, String>();
    List<WebPageEntity> webPages = this.findAll();
    for (WebPageEntity page : webPages) {
      // Maps page name to page content. If names repeat, the later entry overwrites the earlier
      // one.
      entries.put(page.getPageName(), page.getPageContent());
    }
    return entries;
  }

}
