/*
 * Choice field type named "radio", rendered as radio buttons.
 */
package biz.pelvadex.cards.model.type;

import biz.pelvadex.cards.web.taglib.FieldRenderer;
import biz.pelvadex.cards.web.taglib.RadioRenderer;
import biz.pelvadex.cards.web.taglib.RenderingEnvironment;
import biz.pelvadex.web.controllers.InvalidParameterValue;

public class RadioFieldType extends ChooseFieldType {

	public RadioFieldType(OptionsBuilder optionsBuilder) {
		super(optionsBuilder);
	}

	@Override
	public String getName() {
		return "radio";
	}

	@Override
	public Object getValue(String label, String stringValue) throws InvalidParameterValue {
		// Unlike select, a missing value is reported as invalid, with an empty value, rather than
		// passed on; non-null input passes through unchanged.
		if(stringValue==null) throw new InvalidParameterValue(label, "");
		return super.getValue(label, stringValue);
	}

	@Override
	public FieldRenderer getRenderer(RenderingEnvironment env) {
		// Builds a new renderer on each call instead of taking one from the environment.
		return new RadioRenderer();
	}

}
