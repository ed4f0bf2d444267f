package md.djembe.facades;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import md.djembe.crypto.EncryptionManagerFactory;
import md.djembe.crypto.Encryptor;
import md.djembe.entities.UserEntity;
import md.djembe.entities.UserGroupEntity;
import md.djembe.enums.UserRoles;
import md.djembe.enums.UserTypes;
import md.djembe.exceptions.UserLoginException;
import md.djembe.exceptions.UserRegistrationException;
import md.djembe.exceptions.UserRetrievalException;
import md.djembe.persistence.PersistenceUtil;

/**
 * Class related to the User operations. A new user can be persisted, or an existing user can be
 * retrieved.
 *
 */
public class UserFacade extends AbstractFacade<UserEntity> {

  /** Password encryptor. */
  private Encryptor encryptor;

  /**
   * Constructor, will pass the given entity to the super.
   */
  public UserFacade() {
    super(UserEntity.class);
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

  /**
   * Method will return true if the user has been created successfully, else it return false.
   *
   * @param username the username
   * @param email the email
   * @param userPassword the user password
   * @param confirmUserPassword the confirm user password
   * @param userType the user type
   * @return the boolean
   * @throws UserRegistrationException the user registration exception
   */
  public boolean createNewUser(String username, String email, String userPassword,
      String confirmUserPassword, UserTypes userType) throws UserRegistrationException {
    try {
      // A mismatch returns false before anything is persisted. A null password throws and is
      // wrapped below.
      if (!userPassword.equals(confirmUserPassword)) {
        return false;
      } else {

        UserEntity newUser = new UserEntity();
        newUser.setUsername(username);
        newUser.setEmail(email);
        newUser.setUsertype(userType);
        newUser.setCreationDate(System.currentTimeMillis());
        // New users always start deactivated.
        newUser.setActivated(Boolean.FALSE);

        // Hash the password entered by the user.
        encryptor = new EncryptionManagerFactory().createBCryptEncryptor();
        // Only the BCrypt hash is stored, never the plain password.
        String hashUserPassword = encryptor.hashPassword(userPassword);
        newUser.setUserPassword(hashUserPassword);

        // The user is created first so the group below can reference it.
        this.create(newUser);

        // Create a user group object
        UserGroupEntity userGroup = new UserGroupEntity();
        userGroup.setUserEntity(newUser);
        // ADMIN maps to ADMIN; every other type, including USER, maps to USER.
        UserRoles userRole =
            userType.equals(UserTypes.ADMIN) ? UserRoles.ADMIN : UserRoles.USER;
        userGroup.setUserrole(userRole);

        // Persist the object
        new UserGroupFacade().create(userGroup);
        return true;
      }
    } catch (Throwable t) {
      throw new UserRegistrationException(t);
    }
  }

  /**
   * Method will return the user matching the given username and password.
   *
   * @param username the username
   * @param plainPassword the plain password
   * @return the user entity
   * @throws UserLoginException the user login exception
   * @throws UserRetrievalException the user retrieval exception
   */
  public UserEntity getUser(String username, String plainPassword)
      throws UserLoginException, UserRetrievalException {
    UserEntity user = null;
    try {
      // An unknown username throws from getSingleResult, and the catch below turns that into
      // UserRetrievalException.
      user =
          (UserEntity) getEntityManager()
              .createQuery("SELECT u FROM UserEntity u WHERE u.username = :username")
              .setParameter("username", username).getSingleResult();
      if (null != user) {
        // Create a new instance of the encryptor
        encryptor = new EncryptionManagerFactory().createBCryptEncryptor();
        boolean matchingPassword =
            encryptor.isMatchingPassword(plainPassword, user.getUserPassword());
        if (!matchingPassword) {
          throw new UserLoginException("Credentials do not match");
        }
      }
    } catch (UserLoginException e) {
      throw e;
    } catch (Throwable e) {
      // Any other failure surfaces with this same message and its cause attached.
      throw new UserRetrievalException("Error login to the platform", e);
    }

    return user;
  }

  /**
   * Gets the all users.
   *
   * @return the all users
   */
  @SuppressWarnings("unchecked")
  public List<UserEntity> getAllUsers() {
    List<UserEntity> result = new ArrayList<>();
    try {
      // Returns every user with no filter; an empty table gives an empty list.
      result = getEntityManager().createQuery("SELECT u FROM UserEntity u").getResultList();
    } catch (Throwable t) {
      throw new UserRetrievalException(t);
    }
    return result;
  }
}
