/*
 * Source of the key/value options that a choice field type offers.
 */
package biz.pelvadex.cards.model.type;

import java.util.Iterator;

public interface OptionsBuilder {
	public Iterator<ChooseOption>getOptions();
}
