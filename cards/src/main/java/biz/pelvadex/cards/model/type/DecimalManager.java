/*
 * Field type manager for decimal numbers, using pattern #,##0.00 with a format built for the
 * Italian locale. For example, 1234.5 is shown grouped in thousands with two fixed decimals, using
 * the locale's separators.
 */
package biz.pelvadex.cards.model.type;

import biz.pelvadex.cards.web.taglib.FieldRenderer;
import biz.pelvadex.cards.web.taglib.RenderingEnvironment;
import biz.pelvadex.web.controllers.InvalidParameterValue;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Locale;

import org.homelinux.pelvadex.text.Format;

public class DecimalManager extends AbstractFieldTypeManager {
	/**
	 * DecimalFormat is not thread-safe, so each thread gets its own instance.
	 */
	private final static ThreadLocal<DecimalFormat> FORMAT = ThreadLocal.withInitial(() -> Format.newDecimalFormat(Locale.ITALIAN, "#,##0.00"));

	@Override
	public Object getValue(String label, String stringValue) throws InvalidParameterValue {
		try {
			// Parsing reads a leading number and ignores any trailing text; text with no leading
			// number throws InvalidParameterValue.
			return FORMAT.get().parse(stringValue);
		}
		catch (ParseException exc) {
			throw new InvalidParameterValue(label, stringValue);
		}
	}

	@Override
	public String getFormattedValue(Object value) {
		// A null value shows as "---"; any other value goes to the format, which needs a Number.
		return value==null ? "---" : FORMAT.get().format(value);
	}

	@Override
	public String getCsvValue(Object value) {
		return getFormattedValue(value);
	}

	@Override
	public FieldRenderer getRenderer(RenderingEnvironment env) {
		return env.getDecimalRenderer();
	}

}
