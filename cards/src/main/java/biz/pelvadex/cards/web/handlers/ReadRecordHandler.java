/*
 * Reads one element by a stored id through a ReadElementAction. It extends DefaultGetHandler but
 * overrides execute completely, so BasicGetAction never runs here and the request parameters are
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

public class ReadRecordHandler<T extends CardCollection> extends DefaultGetHandler<T> {

	private String id;
	private CardsDao dao;

	/**
	 * The DAO comes first and the id second, the reverse of LookupHandler's constructor; swapping
	 * them still compiles because both are plain objects of different types only by declaration.
	 */
	public ReadRecordHandler(CardsDao dao, String id) {
		this.dao = dao;
		this.id = id;
	}

	@Override
	public String execute(T collection, Map<String, String> params,
			CardRecord parameters, ModelMap model, String view)
			throws DataNotFoundException, DuplicateKeyException,
			ParameterNotFoundException, InvalidParameterValue,
			CardsActionException {
		CardsAction action = new ReadElementAction(this.id, this.dao);
		action.execute(collection, model);
		return view;
	}
}
