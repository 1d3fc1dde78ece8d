/*
 * Manager for heading fields, which carry no data: parsing, display and CSV output all return
 * null, and only the renderer is real. Missing input still throws, because checkValue is
 * inherited.
 */
package biz.pelvadex.cards.model.type;

import biz.pelvadex.cards.web.taglib.FieldRenderer;
import biz.pelvadex.cards.web.taglib.RenderingEnvironment;

public class HeadingManager extends AbstractFieldTypeManager {

	@Override
	public Object getValue(String name, String stringValue) {
		return null;
	}

	@Override
	public String getFormattedValue(Object value) {
		return null;
	}

	@Override
	public String getCsvValue(Object value) {
		return null;
	}

	@Override
	public FieldRenderer getRenderer(RenderingEnvironment env) {
		return env.getHeadingRenderer();
	}

}
