package md.djembe.exceptions;

/**
 * The Class ResourceNotFoundException.
 *
 */
public class ResourceNotFoundException extends RuntimeException {

	/**
	 * Unchecked; Thrown by DynamicResourceHandler when the 404 response cannot be sent.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new exception.
	 *
	 * @param string
	 *            the string
	 */
	public ResourceNotFoundException(String string) {
		super(string);
	}
}
