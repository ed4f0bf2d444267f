package md.djembe.exceptions;

/**
 * Exception to be thrown when unable to retreive user information.
 *
 */
public class UserRetrievalException extends RuntimeException {

	/**
	 * Unchecked; thrown by UserFacade for both lookup and login failures.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new user retrieval exception.
	 *
	 * @param string
	 *            the string
	 * @param e
	 *            the e
	 */
	public UserRetrievalException(String string, Throwable e) {
		super(string, e);
	}

	/**
	 * Instantiates a new user retrieval exception.
	 *
	 * @param string
	 *            the string
	 */
	public UserRetrievalException(String string) {
		super(string);
	}

	/**
	 * Instantiates a new user retrieval exception.
	 *
	 * @param e
	 *            the e
	 */
	public UserRetrievalException(Throwable e) {
		super(e);
	}
}
