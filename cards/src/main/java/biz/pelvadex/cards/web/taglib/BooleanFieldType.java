/*
 * Boolean field type. It turns a submitted value into a Boolean, prints it as "si" or "no", and
 * picks an icon name for display.
 */
package biz.pelvadex.cards.web.taglib;

import biz.pelvadex.cards.model.type.FieldType;

public class BooleanFieldType implements FieldType {

	private String trueIconName;
	private String falseIconName;

	public BooleanFieldType(String trueIconName, String falseIconName) {
		this.trueIconName = trueIconName;
		this.falseIconName = falseIconName;
	}


	@Override
	public Object getValue(String label, String stringValue) {
		// A checkbox is only sent when ticked, so any value, for example "on", gives true and a
		// missing one (null) gives false.
		return stringValue != null;
	}

	@Override
	public String getFormattedValue(Object value) {
		return value != null && (Boolean) value ? "si" : "no";
	}

	@Override
	public String getCsvValue(Object value) {
		return getFormattedValue(value);
	}

	@Override
	public FieldRenderer getRenderer(RenderingEnvironment env) {
		return env.getBooleanRenderer();
	}

	@Override
	public String getName() {
		return "boolean";
	}

	/**
	 * Null counts as false, so an unset field shows falseIconName.
	 */
	public String getIconName(Object value) {
		return value != null && (Boolean) value ? this.trueIconName
				: this.falseIconName;
	}
}
