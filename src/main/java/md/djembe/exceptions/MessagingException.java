package md.djembe.exceptions;

/**
 * The Class MessagingException.
 *
 */
public class MessagingException extends RuntimeException {

	/**
	 * Unchecked; MessageFacade wraps any failure to store a message in it.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new exception.
	 *
	 * @param e
	 *            the e
	 */
	public MessagingException(Throwable e) {
		super(e);
	}
}
