/*
 * Accepts a card field when its order is anything but zero, negative values included; an order of
 * 0 is rejected.
 */
package biz.pelvadex.cards.dao.filter;

import biz.pelvadex.cards.model.CardField;

public class OrderFieldFilter implements FieldFilter {

	@Override
	public boolean check(CardField field) {
		if(field.getOrder() != 0)
			return true;
		return false;
	}

}
