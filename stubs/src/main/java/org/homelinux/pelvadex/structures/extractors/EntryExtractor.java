/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.structures.extractors;

/**
 * Estrae chiave e valore da un elemento.
 */
public interface EntryExtractor<K, V, E> {
	K getKey(E entry);

	V getValue(E entry);
}
