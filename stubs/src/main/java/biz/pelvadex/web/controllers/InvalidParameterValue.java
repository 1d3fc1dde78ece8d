/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package biz.pelvadex.web.controllers;

/**
 * Valore non valido di un parametro.
 */
public class InvalidParameterValue extends Exception {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final String value;

	public InvalidParameterValue(String name, String value) {
		super(name + ": " + value);
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return this.name;
	}

	public String getValue() {
		return this.value;
	}
}
