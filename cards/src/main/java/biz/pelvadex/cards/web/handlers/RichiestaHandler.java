/*
 * Common contract for request handlers. Each takes the collection, the raw parameters, a
 * CardRecord, the model and a view name, fills the model, and returns the name of the view to
 * render.
 */
package biz.pelvadex.cards.web.handlers;

import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.cards.web.actions.CardsActionException;
import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;

import java.util.Map;

import org.homelinux.pelvadex.db.DataNotFoundException;
import org.homelinux.pelvadex.db.DuplicateKeyException;
import org.homelinux.pelvadex.exceptions.UnrecoverableException;
import org.springframework.ui.ModelMap;

public interface RichiestaHandler<T extends CardCollection> {

	/**
	 * None of the implementations shown declare UnrecoverableException, but callers of the
	 * interface must still handle it.
	 */
	public String execute(T collection, Map<String, String> params,
			CardRecord parameters, ModelMap model, String view)
			throws CardsActionException, ParameterNotFoundException,
			InvalidParameterValue, DuplicateKeyException,
			DataNotFoundException, UnrecoverableException;


}
