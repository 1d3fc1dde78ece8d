/*
 * Base for actions that turn submitted request parameters into a card record and apply one
 * operation to it. The model-level execute fixes the order build, operate, fill, and subclasses
 * supply only the record-level operation.
 */
package biz.pelvadex.cards.web.actions;

import biz.pelvadex.cards.dao.CardsDaoHelper;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;

import java.util.Map;

import org.homelinux.pelvadex.db.DuplicateKeyException;
import org.springframework.ui.ModelMap;

public abstract class AbstractElementAction extends AbstractPostAction {

	private Map<String, String> paramsMap;

	public AbstractElementAction(Map<String, String> paramsMap) {
		this.paramsMap = paramsMap;
	}

	public abstract void execute(CardCollection collection,
			CardRecord record) throws DuplicateKeyException;

	@Override
	public void execute(CardCollection collection, ModelMap model)
			throws ParameterNotFoundException, InvalidParameterValue,
			DuplicateKeyException {
		CardRecord record = CardsDaoHelper.buildRecord(collection, paramsMap);

		this.execute(collection, record);

		// Runs only when the operation returns normally, so an exception from the DAO leaves the
		// model unfilled.
		fillModel(collection, record, model);
	}

}
