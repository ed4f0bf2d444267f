/*
 * Maps a row of SETTINGS, one name-value pair of strings; InstallAndPublicPagesIT expects exactly
 * one row named installComplete after the first start.
 */
package md.djembe.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A named setting of the application.
 */
@Entity
@Table(name = "SETTINGS")
public class SettingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled by the database's identity column on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String settingName;
    private String settingValue;

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }
}
