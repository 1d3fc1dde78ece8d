/*
 * Manager for multi-line text, which is stored exactly as submitted.
 */
package biz.pelvadex.cards.model.type;

import biz.pelvadex.cards.web.taglib.FieldRenderer;
import biz.pelvadex.cards.web.taglib.RenderingEnvironment;

public class TextAreaManager extends AbstractFieldTypeManager {

	@Override
	public Object getValue(String label, String stringValue) {
		return stringValue;
	}

	@Override
	public String getFormattedValue(Object value) {
		// A null value shows as "---"; any other value must be a String for the cast.
		return value==null ? "---" : (String)value;
	}

	@Override
	public String getCsvValue(Object value) {
		// CSV output quotes the text and doubles inner quotes, so a null value becomes "---"
		// inside quotes.
		return "\""+getFormattedValue(value).replace("\"", "\"\"")+"\"";
	}

	@Override
	public FieldRenderer getRenderer(RenderingEnvironment env) {
		return env.getTextAreaRenderer();
	}
}
