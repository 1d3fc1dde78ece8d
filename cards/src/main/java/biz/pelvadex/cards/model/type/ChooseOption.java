/*
 * A key/value pair for a choice, where the key is matched against the stored value and the value
 * is shown.
 */
package biz.pelvadex.cards.model.type;

public interface ChooseOption {
	public String getKey();
	public String getValue();
}
