/*
 * Formula that ignores the record and yields the current instant, taken afresh at each compute
 * call.
 */
package biz.pelvadex.cards.dao.formulae;

import biz.pelvadex.cards.dao.CardFieldFormula;
import biz.pelvadex.cards.model.CardRecord;

import java.util.Date;

public class NowFormula implements CardFieldFormula {

	@Override
	public Date compute(CardRecord record) {
		return new Date();
	}

}
