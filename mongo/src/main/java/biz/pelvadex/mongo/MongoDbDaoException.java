/*
 * Unchecked exception carrying only a message, with no cause.
 */
package biz.pelvadex.mongo;

public class MongoDbDaoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public MongoDbDaoException( String message ) {
		super( message );
	}
}
