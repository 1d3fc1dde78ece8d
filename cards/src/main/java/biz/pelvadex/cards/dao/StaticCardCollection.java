/*
 * Holds a card collection whose name, description, fields, page size and listable flag are set
 * once in the constructor and never changed afterwards. The static builders create StaticField
 * instances and put them into a caller's name-keyed map, which the caller wraps into CardFields
 * and passes to the constructor. Adding a second field under the same name replaces the first, as
 * Map.put does. The field subsets come from AbstractCardCollection filtering getFields().
 */
package biz.pelvadex.cards.dao;

import biz.pelvadex.cards.dao.formulae.RelationFormula;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.CardFields;
import biz.pelvadex.cards.model.type.FieldType;
import biz.pelvadex.web.controllers.FieldChecker;

import java.util.Map;

/**
 * Implementazione della collezione di schede di cui il contenuto è definito a tempo di caricamento di configurazione
 */
public class StaticCardCollection extends AbstractCardCollection {

    /** nome della collezione */
    private String name;

    /** descrizione */
    private String description;

    /** lista dei campi */
    private CardFields fields;

    /** dimensione della pagina su web */
    private int pageSize;

    /** indica se la collezione è elencabile */
    private boolean listable;

    /**
     * The collection is listable by default.
     */
    public StaticCardCollection(String name, String description, CardFields fields,
            int pageSize) {
        this(name, description, true, fields, pageSize);
    }

    public StaticCardCollection(String name, String description, boolean listable,
            CardFields fields, int pageSize) {
        super();
        this.name = name;
        this.description = description;
        this.listable = listable;
        this.fields = fields;
        this.pageSize = pageSize;
    }

    /**
     * getKey and getValue go through getName and getDescription, so an override of those is
     * reflected here too.
     */
    public String getKey() {
        return this.getName();
    }

    public String getValue() {
        return this.getDescription();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public CardFields getFields() {
        return this.fields;
    }

    @Override
    public int getPageSize() {
        return this.pageSize;
    }

    @Override
    public boolean isListable() {
        return this.listable;
    }

    /**
     * Looks the name up in the map behind fields; an unknown name gives null.
     */
    public CardField getField(String fieldName) {
        return this.fields.getMap().get(fieldName);
    }

    /**
     * Builds a stored, non-fixed field with a checker, so buildRecord parses its parameter with
     * the type and then checks it.
     */
    public static void addField(Map<String, CardField> fieldList, String name, String label,
            String tooltip, boolean index, boolean listable, int order, FieldType type,
            FieldChecker checker) {
        CardField field = new StaticField(name, label, tooltip, false, index, listable, order, type,
                checker);
        fieldList.put(name, field);
    }
    
    /**
     * Same as the matching addField, except that the field reports isParameter true.
     */
    public static void addParameterField(Map<String, CardField> fieldList, String name, String label,
            String tooltip, boolean index, boolean listable, int order, FieldType type,
            FieldChecker checker) {
        CardField field = new StaticField(name, label, tooltip, true, index, listable, order, type,
                checker);
        fieldList.put(name, field);
    }

    /**
     * Uses the label as the tooltip.
     */
    public static void addField(Map<String, CardField> fieldList, String name, String label,
            boolean index, boolean listable, int order, FieldType type, FieldChecker checker) {
        addField(fieldList, name, label, label, index, listable, order, type, checker);
    }
    
    /**
     * Also uses the label as the tooltip, and records a style class name for the form field.
     */
    public static void addField(Map<String, CardField> fieldList, String name, String label,
            boolean index, boolean listable, int order, FieldType type, FieldChecker checker, String className) {
        CardField field = new StaticField(name, label, label, false, index, listable, order, type,
                checker, className);
        fieldList.put(name, field);
    }


    /**
     * Builds a computed field with no index and no checker. If stored is true, buildRecord
     * computes and saves it; if false, only addComputedValues fills it in.
     */
    public static void addField(Map<String, CardField> fieldList, String name, String label,
            boolean listable, int order, boolean stored, FieldType type,
            CardFieldFormula formula) {
        CardField field = new StaticField(name, label, listable, order, stored, type, formula);
        fieldList.put(name, field);
    }

    /**
     * Builds a fixed field that is neither stored nor computed, so buildRecord skips it and it is
     * not listable.
     */
    public static void addField(Map<String, CardField> fieldList, String name, String label,
            FieldType type) {
        CardField field = new StaticField(name, label, type);
        fieldList.put(name, field);
    }
    /**
     * Builds a relation field: a button rendered for the target collection, listable at order 0
     * and not stored. Because it has a RelationFormula, addComputedValues computes its value.
     */
    public static void addRelation(Map<String, CardField> fieldList, String name, String label,
            String parentName, CardCollection collection) {
        FieldType type = new ButtonType(parentName,collection);
        CardFieldFormula formula = new RelationFormula();
        CardField field = new StaticField(name, label, true, 0, false, type,formula);
        fieldList.put(name, field);
    }

    
}
