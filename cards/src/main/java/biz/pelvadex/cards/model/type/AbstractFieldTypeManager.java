/*
 * Base for field type managers that supplies the shared presence check: a null input string throws
 * ParameterNotFoundException carrying the label, while an empty string passes.
 */
package biz.pelvadex.cards.model.type;

import biz.pelvadex.web.controllers.ParameterNotFoundException;

public abstract class AbstractFieldTypeManager implements FieldTypeManager{
	public void checkValue(String label, String stringValue) throws ParameterNotFoundException {
		if(stringValue==null) throw new ParameterNotFoundException(label);
	}
}
