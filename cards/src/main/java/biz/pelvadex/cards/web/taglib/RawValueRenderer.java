package biz.pelvadex.cards.web.taglib;

/**
 * mostra il valore del campo in modo "formale", senza formattazione.
 *
 */
public class RawValueRenderer implements ValueRenderer {

	@Override
	public String getFormattedValue(Object value) {
		// null yields an empty string, so the page never prints the word "null".
		if (value == null)
			return "";
		return value.toString();
	}

}
