/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.structures;

/**
 * Elemento dotato di chiave.
 */
public interface KeyRecord<K> {
	K getKey();
}
