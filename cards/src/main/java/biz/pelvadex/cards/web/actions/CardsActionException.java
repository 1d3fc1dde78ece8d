package biz.pelvadex.cards.web.actions;

/**
 * Errore di un'azione: il messaggio e' la chiave del testo, con i suoi parametri
 */
public class CardsActionException extends Exception {

	private static final long serialVersionUID = 1L;

	private String[] params;

	/**
	 * The array is kept as given, not copied.
	 */
	public CardsActionException(String message, String[] params) {
		super(message);
		this.params = params;
	}

	public String[] getParams() {
		return params;
	}
}
