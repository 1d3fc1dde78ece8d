/*
 * Maps a request-parameter entry to its name and its first value.
 */
package biz.pelvadex.cards.web.controllers;

import java.util.Map;

import org.homelinux.pelvadex.structures.extractors.EntryExtractor;

/**
 * Estrattore di chiave e valore da un map.entry.
 */
class StringExtractor implements EntryExtractor<String, String, Map.Entry<String, String[]>> {

    @Override
    public String getKey(Map.Entry<String, String[]> entry) {
        return entry.getKey();
    }

    @Override
    public String getValue(Map.Entry<String, String[]> entry) {
        // Any extra values are dropped, and an empty array throws ArrayIndexOutOfBoundsException.
        return entry.getValue()[0];
    }

}
