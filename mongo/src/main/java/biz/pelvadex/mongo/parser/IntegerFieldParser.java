/*
 * Converts string values to Integer; non-numeric or out-of-range text throws
 * NumberFormatException.
 */
package biz.pelvadex.mongo.parser;

public class IntegerFieldParser extends AbstractFieldParser {

	public IntegerFieldParser( String fieldName ) {
		super( fieldName );
	}

	@Override
	public Object getValue( Object childValue ) {
		return Integer.valueOf( (String) childValue );
	}

}
