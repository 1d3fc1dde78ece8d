/*
 * Formula that yields the id of the record passed in, whatever its other fields hold.
 */
package biz.pelvadex.cards.dao.formulae;

import biz.pelvadex.cards.dao.CardFieldFormula;
import biz.pelvadex.cards.model.CardRecord;

public class RelationFormula implements CardFieldFormula {

	@Override
	public String compute(CardRecord record) {
		return record.getId();
	}

}
