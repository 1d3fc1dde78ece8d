/*
 * Builds a record from the request parameters via CardsDaoHelper.buildParamsRecord and exposes it
 * as record, next to the collection as collection. No DAO is called here.
 */
package biz.pelvadex.cards.web.actions;

import biz.pelvadex.cards.dao.CardsDaoHelper;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;

import java.util.Map;

import org.springframework.ui.ModelMap;

public class BasicGetAction implements CardsAction {
	private Map<String, String> params;

	public BasicGetAction(Map<String, String> params) {
		this.params = params;
	}

	@Override
	public void execute(CardCollection collection, ModelMap model)
			throws CardsActionException {
		CardRecord record = CardsDaoHelper
				.buildParamsRecord(collection, params);
		model.addAttribute("collection", collection);
		model.addAttribute("record", record);

	}
}
