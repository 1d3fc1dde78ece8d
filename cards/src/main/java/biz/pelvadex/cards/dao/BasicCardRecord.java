/*
 * Holds a card as an id plus a map from field name to value. put writes into the same map that
 * getMap returns, so a change made through either one shows in the other.
 */
package biz.pelvadex.cards.dao;

import biz.pelvadex.cards.model.CardRecord;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implementazione di base della scheda: identificatore e mappa dei valori
 */
public class BasicCardRecord implements CardRecord {

    /** identificatore della scheda */
    private String id;

    /** valori dei campi */
    private Map<String, Object> map;

    public BasicCardRecord(String id) {
        // A LinkedHashMap keeps the fields in the order they are put.
        this(id, new LinkedHashMap<>());
    }

    public BasicCardRecord(String id, Map<String, Object> values) {
        this.id = id;
        // The given map is stored as it is, so later changes to it by the caller show in this
        // record.
        this.map = values;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Map<String, Object> getMap() {
        return this.map;
    }

    @Override
    public void put(String fieldName, Object val) {
        this.map.put(fieldName, val);
    }
}
