/*
 * Reads stored settings through the entity manager from PersistenceUtil, either a single setting
 * by its name or every setting at once as a name-to-value map for a cache.
 */
package md.djembe.facades;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;

import md.djembe.entities.SettingEntity;
import md.djembe.persistence.PersistenceUtil;

/**
 * Setting facade.
 *
 */
public class SettingFacade extends AbstractFacade<SettingEntity> {


  public SettingFacade() {
    super(SettingEntity.class);
  }

  @Override
  protected EntityManager getEntityManager() {
    return PersistenceUtil.getEntityManager();
  }

  /**
   * Find setting by name.
   *
   * @param name the name
   * @return the setting entity
   */
  public SettingEntity findByName(String name) {
    EntityManager em = this.getEntityManager();
    SettingEntity setting = null;
    try {
      setting =
          (SettingEntity) em
              .createQuery("SELECT s FROM SettingEntity s WHERE s.settingName = :settingName")
              .setParameter("settingName", name).getSingleResult();
    } catch (NoResultException nr) {
      // A name with no matching row yields null instead of an exception, while more than one match
      // is not caught and propagates.
      return null;
    }
    return setting;
  }

  /**
   * Batch initialises the cache.
   * @return the map containing the settings
   */
  public Map<String, String> initCache() {
    Map<String, String> entries = new HashMap<String, String>();
    List<SettingEntity> options = this.findAll();
    for (SettingEntity option : options) {
      // If two settings share a name, the value put last replaces the earlier one, so the map
      // holds one entry per name.
      entries.put(option.getSettingName(), option.getSettingValue());
    }
    return entries;
  }
}
