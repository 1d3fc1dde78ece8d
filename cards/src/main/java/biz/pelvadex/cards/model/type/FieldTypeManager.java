/*
 * Per-type logic behind BasicFieldType. checkValue runs before getValue and signals missing input;
 * getValue turns text into a value or signals invalid text; the other methods handle display, CSV
 * output and renderer choice.
 */
package biz.pelvadex.cards.model.type;

import biz.pelvadex.cards.web.taglib.FieldRenderer;
import biz.pelvadex.cards.web.taglib.RenderingEnvironment;
import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;

public interface FieldTypeManager {
	public void checkValue(String label, String stringValue) throws ParameterNotFoundException;
	public Object getValue(String label, String stringValue) throws InvalidParameterValue;
	public String getFormattedValue(Object value);
	public String getCsvValue(Object value);
	public FieldRenderer getRenderer(RenderingEnvironment env);
}
