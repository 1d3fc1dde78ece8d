/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.structures;

import java.util.Map;

import org.homelinux.pelvadex.structures.extractors.EntryExtractor;

public class StructuresHelper {

	private StructuresHelper() {
	}

	/**
	 * inserisce nella mappa chiave e valore estratti da ogni elemento
	 */
	public static <K, V, E> void buildMap(Map<K, V> map, Iterable<E> entries, EntryExtractor<K, V, E> extractor) {
		for (E entry : entries) {
			map.put(extractor.getKey(entry), extractor.getValue(entry));
		}
	}
}
