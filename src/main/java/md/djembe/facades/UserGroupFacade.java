/*
 * Stores user-to-role group records, as created for each new user in UserFacade, through inherited
 * facade operations using the entity manager that PersistenceUtil supplies.
 */
package md.djembe.facades;

import javax.persistence.EntityManager;

import md.djembe.entities.UserGroupEntity;
import md.djembe.persistence.PersistenceUtil;

/**
 * User Group facade.
 *
 */
public class UserGroupFacade extends AbstractFacade<UserGroupEntity> {


  public UserGroupFacade() {
    super(UserGroupEntity.class);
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
}
