/*
 * Fetches a single record by the id given at construction and exposes it as record, with its
 * collection as collection, for display. A DataNotFoundException from the DAO propagates and
 * leaves the model unchanged.
 */
package biz.pelvadex.cards.web.actions;

import biz.pelvadex.cards.dao.CardsDao;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;

import org.homelinux.pelvadex.db.DataNotFoundException;
import org.springframework.ui.ModelMap;

public class ReadElementAction implements CardsAction {

	private String id;
	private CardsDao dao;

	public ReadElementAction(String id, CardsDao dao) {
		this.id = id;
		this.dao = dao;
	}

	@Override
	public void execute(CardCollection collection, ModelMap model)
			throws DataNotFoundException {
		CardRecord record = dao.getRecord(collection, id);

		model.addAttribute("collection", collection);
		model.addAttribute("record", record);
	}
}
