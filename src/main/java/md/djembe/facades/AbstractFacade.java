/*
 * Gives each entity facade create, edit, remove, find and findAll, and each call takes a new
 * EntityManager from getEntityManager and closes it when the call ends. The three writes go
 * through inTransaction, which begins, runs the work and commits; if anything throws, the finally
 * block rolls back a transaction that is still active.
 */
package md.djembe.facades;

import java.util.List;
import java.util.function.Consumer;

import javax.persistence.EntityManager;

/**
 * Common operations of the facades, each with an EntityManager of its own; the changes each in
 * one transaction.
 *
 * @param <T> the entity class
 */
public abstract class AbstractFacade<T> {

    private final Class<T> entityClass;

    public AbstractFacade(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    protected abstract EntityManager getEntityManager();

    public void create(T entity) {
        inTransaction(em -> em.persist(entity));
    }

    public void edit(T entity) {
        inTransaction(em -> em.merge(entity));
    }

    /**
     * Merge first: the entity comes from outside this new EntityManager, and remove accepts only
     * managed instances.
     */
    public void remove(T entity) {
        inTransaction(em -> em.remove(em.merge(entity)));
    }

    public T find(Object id) {
        EntityManager em = getEntityManager();
        try {
            return em.find(entityClass, id);
        } finally {
            em.close();
        }
    }

    public List<T> findAll() {
        EntityManager em = getEntityManager();
        try {
            // Builds the JPQL from the simple class name, which matches the entity name only while
            // no other name is given in @Entity.
            return em.createQuery("SELECT e FROM " + entityClass.getSimpleName() + " e", entityClass).getResultList();
        } finally {
            em.close();
        }
    }

    private void inTransaction(Consumer<EntityManager> work) {
        EntityManager em = getEntityManager();
        try {
            em.getTransaction().begin();
            work.accept(em);
            em.getTransaction().commit();
        } finally {
            // Still active only when the work or the commit threw; rolling back here, before
            // close, lets that exception propagate while no transaction is left open.
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }
}
