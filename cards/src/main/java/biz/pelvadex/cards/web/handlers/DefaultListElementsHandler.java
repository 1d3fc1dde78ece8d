/*
 * Lists a collection one page at a time. It reads the raw "page" request parameter, turns it into
 * a page number through ApplicationController.getPage, and passes that number, the parameters and
 * the DAO to a ListElementsAction, which fills the model. The view name is returned unchanged.
 */
package biz.pelvadex.cards.web.handlers;

import biz.pelvadex.cards.dao.CardsDao;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.cards.web.actions.CardsAction;
import biz.pelvadex.cards.web.actions.CardsActionException;
import biz.pelvadex.cards.web.actions.ListElementsAction;
import biz.pelvadex.cards.web.controllers.ApplicationController;
import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;

import java.util.Map;

import org.homelinux.pelvadex.db.DataNotFoundException;
import org.homelinux.pelvadex.db.DuplicateKeyException;
import org.springframework.ui.ModelMap;

public class DefaultListElementsHandler implements RichiestaHandler<CardCollection> {

	private CardsDao dao;

	public DefaultListElementsHandler(CardsDao dao) {
		this.dao = dao;
	}

	@Override
	public String execute(CardCollection collection,
			Map<String, String> params, CardRecord parameters, ModelMap model,
			String view) throws DuplicateKeyException, DataNotFoundException,
			ParameterNotFoundException, InvalidParameterValue, CardsActionException {

		// Map.get gives null when the request has no "page" entry, and that null goes to getPage
		// as is.
		String stringPage = params.get("page");
		int page = ApplicationController.getPage(stringPage);
		// The full parameter map is passed along with the page, so other filter parameters still
		// reach the action.
		CardsAction action = new ListElementsAction(params, page, dao);
		action.execute(collection, model);

		return view;
	}
}
