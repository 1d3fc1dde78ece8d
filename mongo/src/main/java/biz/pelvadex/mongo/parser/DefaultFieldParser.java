/*
 * Keeps the base behavior: values pass through, and the last value wins.
 */
package biz.pelvadex.mongo.parser;

public class DefaultFieldParser extends AbstractFieldParser {

	public DefaultFieldParser( String fieldName ) {
		super( fieldName );
	}

}
