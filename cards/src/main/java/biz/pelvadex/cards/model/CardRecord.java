package biz.pelvadex.cards.model;

import java.util.Map;

/**
 * Rappresenta il valore dei campi della collection Map<String, Object>
 * 
 *
 */
public interface CardRecord {

	public void setId(String id);
	public String getId();
	/**
	 * Values keyed by field name; ChooseIterator reads option keys and labels from here.
	 */
	public Map<String, Object> getMap();
	public void put(String fieldName, Object val);
}
