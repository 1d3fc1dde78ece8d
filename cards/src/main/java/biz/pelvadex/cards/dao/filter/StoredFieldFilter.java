/*
 * Accepts a card field only when the field reports itself as stored.
 */
package biz.pelvadex.cards.dao.filter;

import biz.pelvadex.cards.model.CardField;

public class StoredFieldFilter implements FieldFilter {

	@Override
	public boolean check(CardField field) {
		return field.isStored();
	}

}
