/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package biz.pelvadex.web.controllers;

/**
 * Parametro mancante.
 */
public class ParameterNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String name;

	public ParameterNotFoundException(String name) {
		super(name);
		this.name = name;
	}

	public String getName() {
		return this.name;
	}
}
