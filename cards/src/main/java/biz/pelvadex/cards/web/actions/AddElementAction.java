/*
 * Inserts the record built from the request parameters through the DAO. A DuplicateKeyException
 * from the DAO propagates out of AbstractElementAction and skips the model filling.
 */
package biz.pelvadex.cards.web.actions;

import biz.pelvadex.cards.dao.CardsDao;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;

import java.util.Map;

import org.homelinux.pelvadex.db.DuplicateKeyException;

public class AddElementAction extends AbstractElementAction {

	private final CardsDao dao;

	public AddElementAction(Map<String, String> paramsMap, CardsDao dao) {
		super(paramsMap);
		this.dao = dao;
	}

	@Override
	public void execute(CardCollection collection, CardRecord record)
			throws DuplicateKeyException {
		dao.insertRecord(collection, record);
	}

}
