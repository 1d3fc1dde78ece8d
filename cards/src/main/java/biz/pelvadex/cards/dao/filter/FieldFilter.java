/*
 * Predicate over card fields, where check returns true to keep the field and false to drop it.
 */
package biz.pelvadex.cards.dao.filter;

import biz.pelvadex.cards.model.CardField;

public interface FieldFilter {

	boolean check(CardField field);

}
