/*
 * Field type manager for dates written as two-digit day, two-digit month and four-digit year,
 * separated by dashes, using the Italian locale for both parsing and display.
 */
package biz.pelvadex.cards.model.type;

import biz.pelvadex.cards.web.taglib.FieldRenderer;
import biz.pelvadex.cards.web.taglib.RenderingEnvironment;
import biz.pelvadex.web.controllers.InvalidParameterValue;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateManager extends AbstractFieldTypeManager {
	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
	 */
	private final static ThreadLocal<DateFormat> FORMAT = ThreadLocal.withInitial(() -> new SimpleDateFormat("dd-MM-yyyy", Locale.ITALIAN));

	@Override
	public Object getValue(final String label, final String stringValue) throws InvalidParameterValue {
		try {
			// The format is lenient by default and parses only from the start of the text, so
			// trailing text is ignored and out-of-range days roll over into the next month.
			return FORMAT.get().parse(stringValue);
		}
		catch (ParseException e) {
			e.printStackTrace();
			throw new InvalidParameterValue(label, stringValue);
		}
	}
	@Override
	public String getFormattedValue(Object value) {
		// A null value shows as "---"; any other value must be a Date for the cast.
		return value==null ? "---" : FORMAT.get().format((Date)value);
	}
	@Override
	public String getCsvValue(Object value) {
		// CSV output is the display text, unquoted.
		return getFormattedValue(value);
	}
	@Override
	public FieldRenderer getRenderer(RenderingEnvironment env) {
		return env.getDateRenderer();
	}
}
