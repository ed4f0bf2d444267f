package md.djembe.persistence;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Holds the application's EntityManagerFactory, built on first use from the persistence unit
 * named by the web.xml context parameter persistenceUnitName.
 */
public final class PersistenceUtil {

    private static String persistenceUnitName;
    private static EntityManagerFactory entityManagerFactory;

    private PersistenceUtil() {
    }

    public static synchronized void setPersistenceUnitName(String name) {
        persistenceUnitName = name;
    }

    /**
     * @return a new EntityManager; the caller owns it
     */
    public static synchronized EntityManager getEntityManager() {
        if (entityManagerFactory == null) {
            entityManagerFactory = Persistence.createEntityManagerFactory(persistenceUnitName);
        }
        return entityManagerFactory.createEntityManager();
    }
}
