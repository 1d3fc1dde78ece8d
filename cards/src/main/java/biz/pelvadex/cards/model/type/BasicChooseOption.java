/*
 * Pairs an option key with its value; both are set in the constructor and only read afterwards.
 */
package biz.pelvadex.cards.model.type;

public class BasicChooseOption implements ChooseOption {

	private String key;
	private String value;

	public BasicChooseOption(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getValue() {
		return value;
	}
}
