/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package biz.pelvadex.web.controllers;

/**
 * Controllo sul valore di un campo.
 */
public enum FieldChecker {
	/** accetta ogni valore */
	NONE,
	/** rifiuta un valore nullo o vuoto */
	NOT_EMPTY {
		@Override
		public void check(String label, Object value) throws InvalidParameterValue {
			if (value == null || value.toString().isEmpty()) {
				throw new InvalidParameterValue(label, "");
			}
		}
	};

	public void check(String label, Object value) throws InvalidParameterValue {
	}
}
