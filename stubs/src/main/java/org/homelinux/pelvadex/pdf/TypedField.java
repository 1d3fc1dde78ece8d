/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.pdf;

/**
 * Campo stampabile: etichetta e tipo.
 */
public interface TypedField {
	String getLabel();

	FieldType getType();
}
