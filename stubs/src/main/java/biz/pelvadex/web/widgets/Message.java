/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package biz.pelvadex.web.widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * Messaggio di una fase.
 */
public class Message implements Sentence {

	private final String phase;
	private final String key;
	private List<String> params = new ArrayList<>();

	public Message(String phase, String key) {
		this.phase = phase;
		this.key = key;
	}

	@Override
	public void addParam(String param) {
		this.params.add(param);
	}

	@Override
	public void setParams(List<String> params) {
		this.params = new ArrayList<>(params);
	}

	@Override
	public String getPhase() {
		return this.phase;
	}

	@Override
	public String getKey() {
		return this.key;
	}

	@Override
	public List<String> getParams() {
		return this.params;
	}
}
