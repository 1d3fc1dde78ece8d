/*
 * Updates the stored record with values built from the request parameters. AbstractElementAction
 * then fills the model with its id and parameter fields unless the DAO throws
 * DuplicateKeyException.
 */
package biz.pelvadex.cards.web.actions;

import biz.pelvadex.cards.dao.CardsDao;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;

import java.util.Map;

import org.homelinux.pelvadex.db.DuplicateKeyException;

public class EditElementAction extends AbstractElementAction {

	private CardsDao dao;

	public EditElementAction(Map<String, String> params, CardsDao dao) {
		super(params);
		this.dao = dao;
	}

	@Override
	public void execute(CardCollection collection, CardRecord record)
			throws DuplicateKeyException {
		dao.updateRecord(collection, record);
	}
}
