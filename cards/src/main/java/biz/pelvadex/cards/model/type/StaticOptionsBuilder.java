/*
 * Fixed list of options, copied once from the given iterable when the builder is constructed; each
 * getOptions call returns a new iterator over that copy.
 */
package biz.pelvadex.cards.model.type;

import java.util.ArrayList;
import java.util.Iterator;

public class StaticOptionsBuilder implements OptionsBuilder {

	private ArrayList<ChooseOption> options = new ArrayList<ChooseOption>();

	public StaticOptionsBuilder(Iterable<? extends ChooseOption> options) {
		for (ChooseOption option : options) {
			this.options.add(option);
		}
	}

	@Override
	public Iterator<ChooseOption> getOptions() {
		return options.iterator();
	}
}
