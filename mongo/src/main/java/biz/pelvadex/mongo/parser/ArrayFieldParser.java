/*
 * Appends each value to a list instead of replacing it, creating the list when the old value is
 * null and then mutating and returning that same list.
 */
package biz.pelvadex.mongo.parser;

import java.util.ArrayList;
import java.util.List;

public class ArrayFieldParser extends AbstractFieldParser {

	public ArrayFieldParser( String fieldName ) {
		super( fieldName );
	}

	@Override
	@SuppressWarnings( "unchecked" )
	public Object appendValue( Object oldValue, Object value ) {
		List<Object> list;
		if ( oldValue == null ) {
			list = new ArrayList<>( );
		} else {
			list = (List<Object>) oldValue;
		}
		list.add( value );
		return list;
	}
}
