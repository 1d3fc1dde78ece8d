/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.exceptions;

/**
 * Errore da cui non ci si puo' riprendere.
 */
public class UnrecoverableException extends Exception {

	private static final long serialVersionUID = 1L;
}
