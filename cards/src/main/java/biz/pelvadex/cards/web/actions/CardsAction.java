/*
 * Common contract for cards operations: given the resolved collection, an action does its work and
 * puts what the view needs into the Spring ModelMap.
 */
package biz.pelvadex.cards.web.actions;

import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;

import org.homelinux.pelvadex.db.DataNotFoundException;
import org.homelinux.pelvadex.db.DuplicateKeyException;
import org.springframework.ui.ModelMap;

public interface CardsAction {
	void execute(CardCollection collection, ModelMap model)
			throws ParameterNotFoundException, InvalidParameterValue,
			DuplicateKeyException, DataNotFoundException, CardsActionException;
}
