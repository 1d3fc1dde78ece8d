/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.db;

/**
 * Chiave duplicata: il messaggio e' la chiave del testo, key l'indice violato (non conservato).
 */
public class DuplicateKeyException extends Exception {

	private static final long serialVersionUID = 1L;

	public DuplicateKeyException(String message) {
		super(message);
	}

	public DuplicateKeyException(String message, String key) {
		this(message);
	}
}
