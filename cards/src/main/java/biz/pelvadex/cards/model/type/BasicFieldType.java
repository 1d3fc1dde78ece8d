/*
 * Fixed set of field types, each handing parsing, formatting, CSV output and renderer choice to
 * its own FieldTypeManager. The name is the enum constant name, for example "DATE".
 */
package biz.pelvadex.cards.model.type;

import biz.pelvadex.cards.web.taglib.FieldRenderer;
import biz.pelvadex.cards.web.taglib.RenderingEnvironment;
import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;

public enum BasicFieldType implements FieldType {
	TEXT(new TextManager()),

	INTEGER(new IntegerManager()),

	DECIMAL(new DecimalManager()),

	DATE(new DateManager()),

	TEXTAREA(new TextAreaManager()),

	HEADING(new HeadingManager());

	/**
	 * There is one manager per constant, created with the enum and shared by every use of that
	 * constant.
	 */
	private FieldTypeManager manager;

	private BasicFieldType(FieldTypeManager manager) {
		this.manager=manager;
	}

	@Override
	public Object getValue(String label, String stringValue) throws InvalidParameterValue, ParameterNotFoundException {
		// The presence check runs first, so a manager's getValue never gets null from here; for
		// HEADING the parsed result is still null.
		manager.checkValue(label, stringValue);
		return manager.getValue(label, stringValue);
	}

	@Override
	public String getFormattedValue(Object value) {
		return manager.getFormattedValue(value);
	}

	@Override
	public String getCsvValue(Object value) {
		return manager.getCsvValue(value);
	}

	@Override
	public FieldRenderer getRenderer(RenderingEnvironment env) {
		return manager.getRenderer(env);
	}

	@Override
	public String getName() {
		return name();
	}

}
