/*
 * Session-scoped bean that loads every setting into a name-to-value map for editing. On an Ajax
 * change event it writes each entry back, updating settings that exist and creating those that
 * don't. The map is filled once per session, so changes saved from another session are not seen
 * here until a new session starts.
 */
package md.djembe.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.event.AjaxBehaviorEvent;
import javax.persistence.NoResultException;

import md.djembe.entities.SettingEntity;
import md.djembe.facades.SettingFacade;

@ManagedBean(name = "settingBean")
@SessionScoped
public class SettingBean extends AbstractBean implements Serializable {

    private Map<String, String> settingOptions;
    private static final long serialVersionUID = 1L;

    public SettingBean() {
        // The map is created in the constructor so that it exists before the PostConstruct method
        // fills it.
        settingOptions = new HashMap<String, String>();
    }

    @PostConstruct
    public void init() {

        System.out.println("initialising the options...");
        List<SettingEntity> options = new SettingFacade().findAll();
        // If two settings share a name, the one read later wins.
        for (SettingEntity option : options) {
            settingOptions.put(option.getSettingName(), option.getSettingValue());
        }
    }

    public void valueChanged(AjaxBehaviorEvent event) {
        System.out.println("The new value is : " + settingOptions.get("imagesPath"));

        SettingFacade settingFacade = new SettingFacade();

        // Every entry in the map is written on each change event, not just the one that changed.
        for (String settingName : settingOptions.keySet()) {
            try {
                SettingEntity optionEntity = settingFacade.findByName(settingName);
                optionEntity.setSettingValue(settingOptions.get(settingName));
                settingFacade.edit(optionEntity);
            } catch (NoResultException nre) {
                SettingEntity settingEntity = new SettingEntity();
                settingEntity.setSettingName(settingName);
                settingEntity.setSettingValue(settingOptions.get(settingName));
                settingFacade.create(settingEntity);
            }
        }
    }

    public Map<String, String> getSettingOptions() {
        return settingOptions;
    }

    public void setSettingOptions(Map<String, String> settingOptions) {
        this.settingOptions = settingOptions;
    }
}
