package md.djembe.exceptions;

/**
 * The Class UserLoginException.
 *
 */
public class UserLoginException extends RuntimeException {

	/**
	 * Unchecked; Thrown by UserFacade.getUser when the password does not match.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new exception.
	 *
	 * @param string
	 *            the string
	 */
	public UserLoginException(String string) {
		super(string);
	}
}
