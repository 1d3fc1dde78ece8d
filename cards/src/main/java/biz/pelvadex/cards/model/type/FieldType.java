/*
 * Contract for a field type: a name, parsing of submitted text into a value (which may throw for
 * missing or invalid input), CSV text, and a renderer chosen from the environment. It also extends
 * ValueRenderer and the pdf library's FieldType.
 */
package biz.pelvadex.cards.model.type;

import biz.pelvadex.cards.web.taglib.FieldRenderer;
import biz.pelvadex.cards.web.taglib.RenderingEnvironment;
import biz.pelvadex.cards.web.taglib.ValueRenderer;
import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;

public interface FieldType extends ValueRenderer, org.homelinux.pelvadex.pdf.FieldType {
	public String getName();
	public String getCsvValue(Object value);
	public Object getValue(String label, String stringValue) throws InvalidParameterValue, ParameterNotFoundException;
	public FieldRenderer getRenderer(RenderingEnvironment env);
}
