/*
 * Maps a row of USERS: username, email, the password hash, the user type stored by name, a
 * creation time held as a long and an activated flag.
 */
package md.djembe.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import md.djembe.enums.UserTypes;

/**
 * A user of the platform. The container realm reads username and userPassword from this table.
 */
@Entity
@Table(name = "USERS")
public class UserEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * InstallAndPublicPagesIT expects exactly one row named admin after the first start, and
     * AbstractIT signs in with it.
     */
    private String username;
    private String email;
    /** BCrypt hash of the password. */
    private String userPassword;
    /**
     * Stored as the constant's name, so UserTypes constants may be reordered, but renaming one
     * leaves old rows that no longer match it.
     */
    @Enumerated(EnumType.STRING)
    private UserTypes usertype;
    private long creationDate;
    /**
     * A boxed Boolean, so the column can hold null besides true and false.
     */
    private Boolean activated;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public UserTypes getUsertype() {
        return usertype;
    }

    public void setUsertype(UserTypes usertype) {
        this.usertype = usertype;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public void setActivated(Boolean activated) {
        this.activated = activated;
    }
}
