/*
 * Handles an edit submission for a collection of type C. It hands the request parameters and the
 * DAO to a new EditElementAction, which updates through the DAO and fills the model. The view name
 * is returned as given.
 */
package biz.pelvadex.cards.web.handlers;

import biz.pelvadex.cards.dao.CardsDao;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.cards.web.actions.CardsAction;
import biz.pelvadex.cards.web.actions.CardsActionException;
import biz.pelvadex.cards.web.actions.EditElementAction;
import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;

import java.util.Map;

import org.homelinux.pelvadex.db.DataNotFoundException;
import org.homelinux.pelvadex.db.DuplicateKeyException;
import org.springframework.ui.ModelMap;

public class DefaultEditPostHandler<C extends CardCollection> implements RichiestaHandler<C> {

	private CardsDao dao;


	public DefaultEditPostHandler(CardsDao dao) {
		this.dao = dao;
	}

	@Override
	public String execute(C collection, Map<String, String> params,
			CardRecord parameters, ModelMap model, String view)
			throws CardsActionException, ParameterNotFoundException,
			InvalidParameterValue, DuplicateKeyException, DataNotFoundException {
		// Only the parameter map reaches the action; the CardRecord argument is not passed on.
		CardsAction action = new EditElementAction(params, dao);
		action.execute(collection, model);
		return view;
	}
}
