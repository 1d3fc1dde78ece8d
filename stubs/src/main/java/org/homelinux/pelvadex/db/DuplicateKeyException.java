/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.db;

/**
 * Chiave duplicata: il messaggio e' la chiave del testo, key l'indice violato.
 */
public class DuplicateKeyException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String key;

	public DuplicateKeyException(String message) {
		this(message, null);
	}

	public DuplicateKeyException(String message, String key) {
		super(message);
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}
}
