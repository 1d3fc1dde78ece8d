/*
 * Handles a delete submission for one element. The id and DAO are fixed when the handler is built,
 * and each call passes them to a new DeleteElementAction that works on the collection and model.
 * The view name is returned unchanged.
 */
package biz.pelvadex.cards.web.handlers;

import biz.pelvadex.cards.dao.CardsDao;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.cards.web.actions.CardsAction;
import biz.pelvadex.cards.web.actions.CardsActionException;
import biz.pelvadex.cards.web.actions.DeleteElementAction;
import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;

import java.util.Map;

import org.homelinux.pelvadex.db.DataNotFoundException;
import org.homelinux.pelvadex.db.DuplicateKeyException;
import org.springframework.ui.ModelMap;

public class DefaultDeletePostHandler implements RichiestaHandler<CardCollection> {

	private CardsDao dao;
	/**
	 * Set once in the constructor. One instance therefore always deletes this id, and the request
	 * parameter map is not consulted.
	 */
	private String id;

	public DefaultDeletePostHandler(String id, CardsDao dao) {
		this.id = id;
		this.dao = dao;
	}

	@Override
	public String execute(CardCollection collection,
			Map<String, String> params, CardRecord parameters, ModelMap model,
			String view) throws DuplicateKeyException, DataNotFoundException,
			ParameterNotFoundException, InvalidParameterValue,
			CardsActionException {
		// Exceptions from the action propagate unchanged, so the caller sees a failed delete as a
		// thrown exception, not through the returned view.
		CardsAction action = new DeleteElementAction(this.id, this.dao);
		action.execute(collection, model);
		return view;
	}
}
