/*
 * Keeps every card field whose type is not a ButtonType instance; a field with a null type fails
 * the instanceof test and so is kept.
 */
package biz.pelvadex.cards.dao.filter;

import biz.pelvadex.cards.dao.ButtonType;
import biz.pelvadex.cards.model.CardField;

public class FormFieldFilter implements FieldFilter {

	@Override
	public boolean check(CardField field) {
		return !(field.getType() instanceof ButtonType);
	}

}
