/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package biz.pelvadex.web.widgets;

import java.util.List;

/**
 * Frase da mostrare all'utente: fase, chiave del testo e parametri.
 */
public interface Sentence {
	void addParam(String param);

	void setParams(List<String> params);

	String getPhase();

	String getKey();

	List<String> getParams();
}
