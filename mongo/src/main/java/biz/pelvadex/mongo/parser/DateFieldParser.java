/*
 * Parses yyyy-MM-dd strings into Date values; the format is kept per thread because
 * SimpleDateFormat cannot be shared across threads. Non-string input throws ClassCastException.
 */
package biz.pelvadex.mongo.parser;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateFieldParser extends AbstractFieldParser {

	private static final ThreadLocal<DateFormat> DATE_FORMAT = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));

	public DateFieldParser( String fieldName ) {
		super( fieldName );
	}

	@Override
	public Object getValue( Object childValue ) throws ParseException {
		return DATE_FORMAT.get().parse( (String) childValue );
	}
}
