/*
 * Base for field types whose value is picked from key/value options supplied by an OptionsBuilder.
 * Input is kept as the raw key string, and display looks that key up among the options on every
 * call.
 */
package biz.pelvadex.cards.model.type;

import biz.pelvadex.web.controllers.InvalidParameterValue;

import java.util.Iterator;

public abstract class ChooseFieldType implements FieldType {

	private OptionsBuilder optionsBuilder;
	
	public ChooseFieldType(OptionsBuilder optionsBuilder) {
		this.optionsBuilder = optionsBuilder;
	}
	
	public String getCsvValue(Object value) {
		// Quotes the displayed value for CSV and doubles any inner quotes, so a value a"b becomes
		// "a""b".
		return "\""+getFormattedValue(value).replace("\"", "\"\"")+"\"";
	}
	@Override
	public String getFormattedValue(Object key) {

		Iterator<ChooseOption> options = getOptions();
		String value = null;
		// Linear scan that stops at the first option whose key equals the stored key; a key that
		// matches no option, or a null key, gives "---".
		while(value == null && options.hasNext()) {
			ChooseOption option = options.next();
			if (option.getKey().equals(key))
				value = option.getValue();
			}
		if (value == null)
			value = "---";
		return value;
		}

	@Override
	public Object getValue(String label, String stringValue) throws InvalidParameterValue{
		// A null input is returned as it is; RadioFieldType rejects null before reaching this.
		return stringValue;
	}

	public Iterator<ChooseOption> getOptions() {
		return optionsBuilder.getOptions();
	}

}
