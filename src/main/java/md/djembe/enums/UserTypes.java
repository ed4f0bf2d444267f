package md.djembe.enums;

/**
 * Defines the User type. Two type are available. USER and ADMIN for now.
 *
 */
public enum UserTypes {
  /**
   * Mirrors UserRoles one to one; UserFacade derives each new user's group role from it.
   */
  ADMIN, USER
}
