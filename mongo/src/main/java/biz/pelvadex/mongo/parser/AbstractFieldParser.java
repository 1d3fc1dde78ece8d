/*
 * Base field parser holding a field name; by default values pass through unchanged and each
 * appended value replaces the previous one.
 */
package biz.pelvadex.mongo.parser;

import biz.pelvadex.mongo.FieldParser;

import java.text.ParseException;

public abstract class AbstractFieldParser implements FieldParser {

	private final String fieldName;

	public AbstractFieldParser( String fieldName ) {
		super( );
		this.fieldName = fieldName;
	}

	@Override
	public String getFieldName( ) {
		return this.fieldName;
	}

	@Override
	public Object getValue( Object childValue ) throws ParseException {
		return childValue;
	}

	@Override
	public Object appendValue( Object oldValue, Object value ) {
		return value;
	}
}
