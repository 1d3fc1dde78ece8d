/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.pdf;

/**
 * Tipo di un campo stampabile.
 */
public interface FieldType {
	String getFormattedValue(Object value);
}
