package md.djembe.exceptions;

/**
 * ArticleRetrievalException.
 *
 */
public class ArticleRetrievalException extends RuntimeException {

  /**
   * Unchecked, so the facade methods that throw it need not declare it.
   */
  private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new error retrieving from the database exception.
	 *
	 * @param string
	 *            the string
	 * @param e
	 *            the e
	 */
	public ArticleRetrievalException(String string, Throwable e) {
		super(string, e);
	}

	/**
	 * Instantiates a new article retrieval exception.
	 *
	 * @param string
	 *            the string
	 */
	public ArticleRetrievalException(String string) {
		super(string);
	}

	/**
	 * Instantiates a new error retrieving from the database exception.
	 *
	 * @param e
	 *            the e
	 */
	public ArticleRetrievalException(Throwable e) {
		// ArticleFacade uses this form, so the original query failure stays available as the
		// cause.
		super(e);
	}
}
