/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.db;

/**
 * Dato non trovato: il messaggio e' la chiave del testo, key il valore cercato.
 */
public class DataNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String key;

	public DataNotFoundException(String message) {
		this(message, null);
	}

	public DataNotFoundException(String message, String key) {
		super(message);
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}
}
