/*
 * Manager for whole numbers, which it holds as Integer values.
 */
package biz.pelvadex.cards.model.type;

import biz.pelvadex.cards.web.taglib.FieldRenderer;
import biz.pelvadex.cards.web.taglib.RenderingEnvironment;
import biz.pelvadex.web.controllers.InvalidParameterValue;

public class IntegerManager extends AbstractFieldTypeManager {
	@Override
	public Object getValue(String label, String stringValue) throws InvalidParameterValue {
		try {
			// Integer.decode accepts a sign and the 0x, # or leading-0 prefixes, so "010" gives 8
			// and "0x10" gives 16; spaces or values outside the int range throw.
			return Integer.decode(stringValue);
		}
		catch (NumberFormatException exc) {
			throw new InvalidParameterValue(label, stringValue);
		}
	}
	@Override
	public String getFormattedValue(Object value) {
		// A null value shows as "---"; any other value is shown through toString.
		return value==null ? "---" : value.toString();
	}
	@Override
	public String getCsvValue(Object value) {
		// CSV output is the display text, unquoted.
		return getFormattedValue(value);
	}
	@Override
	public FieldRenderer getRenderer(RenderingEnvironment env) {
		return env.getIntegerRenderer();
	}
}
