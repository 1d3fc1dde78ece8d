/*
 * Builds choice options from the records that the DAO returns for a ChooseCollection. Each option
 * takes its key from the collection's key field and its text from its value field.
 */
package biz.pelvadex.cards.model.type;

import biz.pelvadex.cards.dao.CardsDao;
import biz.pelvadex.cards.dao.ChooseCollection;
import biz.pelvadex.cards.model.CardRecord;

import java.util.Iterator;
import java.util.List;

public class DaoOptionsBuilder implements OptionsBuilder {

	private CardsDao dao;
	private ChooseCollection collection;

	public DaoOptionsBuilder(CardsDao dao, ChooseCollection collection) {
		this.dao = dao;
		this.collection = collection;
	}

	@Override
	public Iterator<ChooseOption> getOptions() {
		// The DAO is queried on every call, so each getOptions call, including each
		// ChooseFieldType display lookup, reads the records again.
		List<CardRecord> records = dao.getRecords(collection);
		String keyField = collection.getKeyField();
		String valueField = collection.getValueField();
		return new ChooseIterator(records, keyField, valueField);
	}

}
