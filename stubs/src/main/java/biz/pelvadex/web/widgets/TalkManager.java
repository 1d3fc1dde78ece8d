/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package biz.pelvadex.web.widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * Raccoglie le frasi da mostrare: le pagine le leggono una volta sola.
 */
public class TalkManager {

	private final List<Sentence> sentences = new ArrayList<>();

	public synchronized void addSentence(Sentence sentence) {
		this.sentences.add(sentence);
	}

	/**
	 * @return le frasi in attesa, che da qui in poi non lo sono piu'
	 */
	public synchronized List<Sentence> getSentences() {
		List<Sentence> pending = new ArrayList<>(this.sentences);
		this.sentences.clear();
		return pending;
	}
}
