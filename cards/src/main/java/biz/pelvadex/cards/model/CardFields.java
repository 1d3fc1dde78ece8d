/*
 * Iterable wrapper over a map from field name to field. Iteration, size and emptiness all read the
 * wrapped map directly.
 */
package biz.pelvadex.cards.model;

import java.util.Iterator;
import java.util.Map;

public class CardFields implements Iterable<CardField> {

	private Map<String, CardField> map;

	/**
	 * The map is kept as given, so changes made through getMap show up here, and iteration follows
	 * the map's own order.
	 */
	public CardFields(Map<String, CardField> map) {
		this.map = map;
	}

	public Map<String, CardField> getMap() {
		return this.map;
	}

	public Iterator<CardField> getIterator() {
		return this.map.values().iterator();
	}

	@Override
	public Iterator<CardField> iterator() {
		return this.getIterator();
	}

	public boolean isEmpty() {
		return this.map.isEmpty();
	}

	public int size() {
		return this.map.size();
	}

}
