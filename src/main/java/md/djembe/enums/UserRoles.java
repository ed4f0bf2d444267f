package md.djembe.enums;

/**
 * User role enum.
 *
 */
public enum UserRoles {
  /**
   * UserFacade maps UserTypes.ADMIN to ADMIN and every other type to USER.
   */
  ADMIN, USER
}
