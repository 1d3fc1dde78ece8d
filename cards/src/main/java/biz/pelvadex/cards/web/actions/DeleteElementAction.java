/*
 * Removes one record by id and reports it to the view through the shared post-action model
 * filling.
 */
package biz.pelvadex.cards.web.actions;

import biz.pelvadex.cards.dao.CardsDao;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;

import org.homelinux.pelvadex.db.DataNotFoundException;
import org.springframework.ui.ModelMap;

public class DeleteElementAction extends AbstractPostAction {

	private String id;
	private CardsDao dao;

	public DeleteElementAction(String id, CardsDao dao) {
		this.id = id;
		this.dao = dao;
	}

	@Override
	public void execute(CardCollection collection, ModelMap model)
			throws DataNotFoundException {
		// Reading first keeps the record's parameter fields available for the model after
		// deletion, and an exception from the read stops the action before the delete runs.
		CardRecord record = dao.getRecord(collection, id);
		dao.deleteRecord(collection, id);
		fillModel(collection, record, model);
	}

}
