/*
 * Shows one element chosen by an id fixed at construction. Each call runs a new ReadElementAction
 * with that id and the DAO on the collection and model. The parameter map and CardRecord are
 * ignored.
 */
package biz.pelvadex.cards.web.handlers;

import biz.pelvadex.cards.dao.CardsDao;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.cards.web.actions.CardsAction;
import biz.pelvadex.cards.web.actions.CardsActionException;
import biz.pelvadex.cards.web.actions.ReadElementAction;
import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;

import java.util.Map;

import org.homelinux.pelvadex.db.DataNotFoundException;
import org.homelinux.pelvadex.db.DuplicateKeyException;
import org.springframework.ui.ModelMap;

public class LookupHandler implements RichiestaHandler<CardCollection> {

	private CardsDao dao;
	/**
	 * The constructor takes the id first and the DAO second, the reverse of ReadRecordHandler.
	 */
	private String id;

	public LookupHandler(String id, CardsDao dao) {
		this.id = id;
		this.dao = dao;
	}

	@Override
	public String execute(CardCollection collection,
			Map<String, String> params, CardRecord parameters, ModelMap model,
			String view) throws DuplicateKeyException, DataNotFoundException,
			ParameterNotFoundException, InvalidParameterValue,
			CardsActionException {
		CardsAction action = new ReadElementAction(this.id, this.dao);
		action.execute(collection, model);
		return view;
	}

}
