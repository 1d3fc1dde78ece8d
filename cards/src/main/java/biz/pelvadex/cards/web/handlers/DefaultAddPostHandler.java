/*
 * Handles an add submission: each call wraps the request parameters and the stored DAO in a new
 * AddElementAction and runs it on the collection and model. The view name passed in is returned
 * unchanged, and any exception from the action reaches the caller.
 */
package biz.pelvadex.cards.web.handlers;

import biz.pelvadex.cards.dao.CardsDao;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.cards.web.actions.AddElementAction;
import biz.pelvadex.cards.web.actions.CardsAction;
import biz.pelvadex.cards.web.actions.CardsActionException;
import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;

import java.util.Map;

import org.homelinux.pelvadex.db.DataNotFoundException;
import org.homelinux.pelvadex.db.DuplicateKeyException;
import org.springframework.ui.ModelMap;

public class DefaultAddPostHandler<T extends CardCollection> implements RichiestaHandler<T> {

	private CardsDao dao;

	public DefaultAddPostHandler(CardsDao dao) {
		this.dao = dao;
	}

	@Override
	public String execute(T collection, Map<String, String> params,
			CardRecord parameters, ModelMap model, String view)
			throws CardsActionException, ParameterNotFoundException,
			InvalidParameterValue, DuplicateKeyException, DataNotFoundException {
		// A new action is built per call, so the handler holds no request state and one instance
		// can serve many requests.
		CardsAction action = new AddElementAction(params, dao);
		action.execute(collection, model);
		return view;
	}

}
