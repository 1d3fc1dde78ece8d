/*
 * Looks up one field of the collection by name and exposes it, together with the collection, to
 * the view.
 */
package biz.pelvadex.cards.web.actions;

import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.CardFields;

import java.util.Map;

import org.springframework.ui.ModelMap;

public class FieldLookupAction implements CardsAction {

	private String fieldName;

	public FieldLookupAction(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public void execute(CardCollection collection, ModelMap model)
			throws CardsActionException {
		CardFields fields = collection.getFields();
		Map<String, CardField> map = fields.getMap();
		CardField field = map.get(fieldName);
		// Matching uses the exact key in the fields' map. An unknown name raises
		// CardsActionException with message key field.notfound and the name as argument, before
		// anything is added to the model.
		if (field == null) {
			throw new CardsActionException("field.notfound",
					new String[] { fieldName });
		}
		model.addAttribute("collection", collection);
		model.addAttribute("field", field);
	}
}
