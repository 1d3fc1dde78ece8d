/*
 * Accepts a card field only when the field is marked as a parameter.
 */
package biz.pelvadex.cards.dao.filter;

import biz.pelvadex.cards.model.CardField;

public class ParameterFieldFilter implements FieldFilter {

	@Override
	public boolean check(CardField field) {
		return field.isParameter();
	}

}
