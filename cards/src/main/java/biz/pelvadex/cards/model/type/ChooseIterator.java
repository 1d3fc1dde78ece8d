package biz.pelvadex.cards.model.type;

import biz.pelvadex.cards.model.CardRecord;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns each record into one option, reading the key and label from two named fields.
 */
public class ChooseIterator implements Iterator<ChooseOption> {

	private Iterator<CardRecord> iterator;
	private String keyField;
	private String valueField;

	/**
	 * 
	 * @param records
	 *            I record da leggere
	 * @param keyField
	 *            Il nome del campo da inserire nel campo key
	 * @param valueField
	 *            Il nome del campo da inserire nel campo value
	 */
	public ChooseIterator(List<CardRecord> records, String keyField, String valueField) {
		this.iterator = records.iterator();
		this.keyField = keyField;
		this.valueField = valueField;
	}

	@Override
	public boolean hasNext() {
		return iterator.hasNext();
	}

	@Override
	public BasicChooseOption next() {
		CardRecord record = iterator.next();
		Map<String, Object> map = record.getMap();
		// A record that lacks either field, or holds null there, throws NullPointerException here.
		String key = map.get(keyField).toString();
		String value = map.get(valueField).toString();
		return new BasicChooseOption(key, value);
	}

	@Override
	public void remove() {
		// Removal is not supported and always throws.
		throw new RuntimeException();
	}
}
