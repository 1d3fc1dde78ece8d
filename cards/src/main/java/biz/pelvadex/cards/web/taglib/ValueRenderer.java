package biz.pelvadex.cards.web.taglib;

/**
 * the value may be null; the raw renderer turns it into an empty string.
 */
public interface ValueRenderer {
	/**
	 * costruisce una rappresentazione testuale del valore.
	 */
	public String getFormattedValue(Object value);
}
