/*
 * Unchecked wrapper letting reflective construction failures escape helper methods without throws
 * clauses.
 */
package biz.pelvadex.mongo;

public class HelperException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public HelperException(Exception e) {
		super(e);
	}
	

}
