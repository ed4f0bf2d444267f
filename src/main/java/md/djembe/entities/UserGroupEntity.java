/*
 * Maps a row of USERGROUPS that ties one user, through USER_ID, to a role stored by the UserRoles
 * constant's name; InstallAndPublicPagesIT finds the role ADMIN for the seeded admin.
 */
package md.djembe.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import md.djembe.enums.UserRoles;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

/**
 * The role of a user. The container realm reads the role name from this table; the row goes
 * with its user.
 */
@Entity
@Table(name = "USERGROUPS")
public class UserGroupEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * When Hibernate generates the schema, OnDelete CASCADE puts ON DELETE CASCADE on this foreign
     * key, so the database itself removes the row when its user row is deleted.
     */
    @ManyToOne
    @JoinColumn(name = "USER_ID")
    @OnDelete(action = OnDeleteAction.CASCADE)
    private UserEntity userEntity;
    @Enumerated(EnumType.STRING)
    private UserRoles userrole;

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public void setUserrole(UserRoles userrole) {
        this.userrole = userrole;
    }
}
