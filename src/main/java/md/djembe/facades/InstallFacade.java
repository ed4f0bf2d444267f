package md.djembe.facades;

import java.io.InputStream;
import java.util.Scanner;

import javax.persistence.EntityManager;
import javax.servlet.ServletContext;

import md.djembe.persistence.PersistenceUtil;

import org.apache.log4j.Logger;

/**
 * The InstallFacade class will provide operations to facilitate the installation of the platform.
 * Operations such as creating an entityManager, loading initial data into the database can be
 * performed from this class.
 *
 */
public class InstallFacade {

  /** The Constant log. */
  private static final Logger LOGGER = Logger.getLogger(InstallFacade.class);

  /** The scanner. */
  private static Scanner scanner;

  /**
   * Load initial data.
   *
   * @param servletContext the servlet context holding the install script
   */
  public void loadInitialData(ServletContext servletContext) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Loading initial application data into the Database");
    }

    // If the script is absent this stream is null, and the Scanner constructor throws on it.
    InputStream sqlFile = servletContext.getResourceAsStream("/WEB-INF/install.sql");
    // Statements in the script are separated by "--##". An empty file yields a single empty chunk.
    String[] sqlQueries = InstallFacade.convertStreamToString(sqlFile).split("--##");
    for (int i = 0; i < sqlQueries.length; i++) {
      LOGGER.info(String.format("Sql query : \n%s", sqlQueries[i]));
      EntityManager em = getEntityManager();
      // Each chunk commits in its own transaction, so earlier chunks stay applied if a later one
      // fails.
      em.getTransaction().begin();
      em.createNativeQuery(sqlQueries[i]).executeUpdate();
      em.getTransaction().commit();
    }
  }

  /**
   * return the entityManager.
   *
   * @return the entityManager
   */
  private EntityManager getEntityManager() {
    return PersistenceUtil.getEntityManager();
  }

  /**
   * Convert stream to string.
   *
   * @param is the is
   * @return the string
   */
  private static synchronized String convertStreamToString(InputStream is) {
    scanner = new Scanner(is);
    // The "\\A" delimiter makes the whole stream a single token.
    scanner.useDelimiter("\\A");
    String content = scanner.hasNext() ? scanner.next() : "";
    // Closing the scanner closes the install script's stream too.
    scanner.close();
    return content;
  }
}
