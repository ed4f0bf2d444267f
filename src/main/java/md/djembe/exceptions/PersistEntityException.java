package md.djembe.exceptions;

/**
 * The Class PersistEntityException.
 *
 */
public class PersistEntityException extends RuntimeException {

	/**
	 * Unchecked; ArticleFacade and WebContentFacade wrap any creation failure in it.
	 */
	private static final long serialVersionUID = 1L;

	/**
     * Instantiates a new exception.
     *
     * @param string
     *            the string
     */
    public PersistEntityException(String string) {
        super(string);
    }

    /**
     * Instantiates a new exception.
     *
     * @param e
     *            the e
     */
    public PersistEntityException(Throwable e) {
        // The callers shown use this form, which keeps the original failure as the cause.
        super(e);
    }

    /**
     * Instantiates a new exception.
     *
     * @param string
     *            the string
     * @param e
     *            the e
     */
    public PersistEntityException(String string, Throwable e) {
        super(string, e);
    }

}
