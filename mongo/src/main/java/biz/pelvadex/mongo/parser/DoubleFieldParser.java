/*
 * Converts string values to Double; unparseable text throws NumberFormatException, and non-strings
 * throw ClassCastException.
 */
package biz.pelvadex.mongo.parser;

public class DoubleFieldParser extends AbstractFieldParser {

	public DoubleFieldParser( String fieldName ) {
		super( fieldName );
	}

	@Override
	public Object getValue(Object childValue ) {
		return Double.valueOf( (String) childValue );
	}
}
