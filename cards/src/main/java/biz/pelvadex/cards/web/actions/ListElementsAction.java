/*
 * Loads one page of records matching the request filters and exposes them to the view. Alongside
 * the records it adds paging flags and the filter values rebuilt by CardsDaoHelper.
 */
package biz.pelvadex.cards.web.actions;

import biz.pelvadex.cards.dao.CardsDao;
import biz.pelvadex.cards.dao.CardsDaoHelper;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;

import java.util.List;
import java.util.Map;

import org.springframework.ui.ModelMap;

public class ListElementsAction implements CardsAction {

	private int page;
	private Map<String, String> params;
	private CardsDao dao;

	public ListElementsAction(Map<String, String> params, int page, CardsDao dao) {
		this.params = params;
		this.page = page;
		this.dao = dao;
	}

	@Override
	public void execute(CardCollection collection, ModelMap model) {
		List<CardRecord> records = dao.getRecords(collection, params, page);

		int pageSize = collection.getPageSize();
		// Pages count from 0, so every page above the first has a previous one.
		boolean hasPrev = page > 0;
		// A list longer than pageSize marks a next page: with pageSize 20 and 21 rows returned,
		// hasNext is true and the list is cut back to 20.
		boolean hasNext = records.size() > pageSize;
		if (hasNext) {
			// remove(int) drops the row at index pageSize, the first one past the page, so the
			// list returned by the DAO must support removal.
			records.remove(pageSize);
		}

		Map<String, Object> valuesParams = CardsDaoHelper.buildValuesParams(
				collection, params);

		model.addAttribute("collection", collection);
		model.addAttribute("params", valuesParams);
		model.addAttribute("records", records);
		model.addAttribute("page", page);
		model.addAttribute("hasprev", hasPrev);
		model.addAttribute("hasnext", hasNext);

	}
}
