package md.djembe.exceptions;

/**
 * The Class UserRegistrationException.
 *
 */
public class UserRegistrationException extends RuntimeException {

	/**
	 * Unchecked; UserFacade wraps any failure to create a user in it.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new exception.
	 *
	 * @param e
	 *            the e
	 */
	public UserRegistrationException(Throwable e) {
		super(e);
	}
}
