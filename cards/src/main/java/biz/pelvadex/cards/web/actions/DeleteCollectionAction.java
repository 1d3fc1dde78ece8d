/*
 * Deletes the whole given collection through the DAO and adds nothing to the model, so the view
 * receives no collection name.
 */
package biz.pelvadex.cards.web.actions;

import biz.pelvadex.cards.dao.CardsDao;
import biz.pelvadex.cards.model.CardCollection;

import org.springframework.ui.ModelMap;

public class DeleteCollectionAction implements CardsAction {

	private CardsDao dao;

	public DeleteCollectionAction(CardsDao dao) {
		this.dao = dao;
	}

	@Override
	public void execute(CardCollection collection, ModelMap model) {
		dao.deleteCollection(collection);
	}

}
