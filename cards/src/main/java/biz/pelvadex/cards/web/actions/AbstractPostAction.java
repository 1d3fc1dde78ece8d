/*
 * Shared model filling for actions that change data. Every result carries the collection name, and
 * record-based results also add the record id.
 */
package biz.pelvadex.cards.web.actions;

import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.CardRecord;

import java.util.Map;

import org.springframework.ui.ModelMap;

public abstract class AbstractPostAction implements CardsAction {

	public void fillModel(CardCollection collection, ModelMap model) {
		model.addAttribute("collName", collection.getName());
	}

	public void fillModel(CardCollection collection, CardRecord record,
			ModelMap model) {
		this.fillModel(collection, model);

		model.addAttribute("id", record.getId());

		Map<String, Object> map = record.getMap();
		// Only parameter fields are copied; map.get yields null for a name the record lacks, and
		// that null is what gets added.
		for (CardField field : collection.getParameterFields()) {
			String name = field.getName();
			Object value = map.get(name);
			model.addAttribute(name, value);
		}
	}

}
