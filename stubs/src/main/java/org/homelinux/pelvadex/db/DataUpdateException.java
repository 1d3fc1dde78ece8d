/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.db;

/**
 * Errore di aggiornamento: con una causa ne riporta il messaggio (es. "E11000 ...").
 */
public class DataUpdateException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataUpdateException(Exception cause) {
		super(cause.getMessage(), cause);
	}

	public DataUpdateException(String message, String key) {
		super(message);
	}
}
