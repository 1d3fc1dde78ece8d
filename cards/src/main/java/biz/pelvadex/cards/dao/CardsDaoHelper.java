package biz.pelvadex.cards.dao;

import biz.pelvadex.cards.dao.filter.ComputedFieldFilter;
import biz.pelvadex.cards.dao.filter.FieldFilter;
import biz.pelvadex.cards.dao.filter.FormFieldFilter;
import biz.pelvadex.cards.dao.filter.IndexFieldFilter;
import biz.pelvadex.cards.dao.filter.ListableFieldFilter;
import biz.pelvadex.cards.dao.filter.OrderFieldFilter;
import biz.pelvadex.cards.dao.filter.ParameterFieldFilter;
import biz.pelvadex.cards.dao.filter.StoredFieldFilter;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.CardFields;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.cards.model.type.FieldType;
import biz.pelvadex.web.controllers.FieldChecker;
import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Metodi di costruzione degli oggetti
 */
public class CardsDaoHelper {

    /** filtro per campi del form */
    private static final FieldFilter FORM_FIELD_FILTER = new FormFieldFilter();
    
    /** filtro per campi da indicizzare */
    private static final FieldFilter INDEX_FIELD_FILTER = new IndexFieldFilter();
    
    /** filtro per campi di ordinamento */
    private static final FieldFilter ORDER_FIELD_FILTER = new OrderFieldFilter();
    
    /** filtro per campi da elencare */
    private static final FieldFilter LISTABLE_FIELD_FILTER = new ListableFieldFilter();
    
    /** filtro per campi da memorizzare */
    private static final FieldFilter STORED_FIELD_FILTER = new StoredFieldFilter();
    
    /** filtro per campi da calcolare */
    private static final FieldFilter COMPUTED_FIELD_FILTER = new ComputedFieldFilter();
    
    /** filtro per campi da usare come parametri */
    private static final FieldFilter PARAMETER_FIELD_FILTER  = new ParameterFieldFilter();

    /**
     * recupera i campi di tipo form
     * @param collection la collezione
     * @return l'elenco di campi
     */
    public static CardFields getFormFields(CardCollection collection) {
        return filterFields(collection, FORM_FIELD_FILTER);
    }

    /**
     * recupera i campi di tipo indice di una collezione
     * @param collection la collezione
     * @return l'elenco di campi
     */
    public static CardFields getIndexFields(CardCollection collection) {
        return filterFields(collection, INDEX_FIELD_FILTER);
    }

    /**
     * recupera i campi di tipo order di una collezione
     * @param collection la collezione
     * @return l'elenco di campi
     */
    public static CardFields getOrderFields(CardCollection collection) {
        return filterFields(collection, ORDER_FIELD_FILTER);
    }

    /**
     * recupera i campi listable (da includere nella lista) di una collezione
     * @param collection la collezione
     * @return l'elenco di campi
     */
    public static CardFields getListableFields(CardCollection collection) {
        return filterFields(collection, LISTABLE_FIELD_FILTER);
    }

    /**
     * recupera i campi stored (memorizzati) di una collezione
     * @param collection la collezione
     * @return l'elenco di campi
     */
    public static CardFields getStoredFields(CardCollection collection) {
        return filterFields(collection, STORED_FIELD_FILTER);
    }

    /**
     * recupera i campi calcolati di una collezione
     * @param collection la collezione
     * @return l'elenco di campi
     */
    public static CardFields getComputedFields(CardCollection collection) {
        return filterFields(collection, COMPUTED_FIELD_FILTER);
    }
    
    /**
     * recupera i campi del filtro di una collezione
     * @param collection la collezione
     * @return l'elenco di campi
     */
    public static CardFields getParameterFields(CardCollection collection) {
        return filterFields(collection, PARAMETER_FIELD_FILTER);
    }

    /**
     *  recupera i campi di una collezione filtrati
     * @param collection la collezione
     * @param fieldFilter il filtro
     * @return l'elenco dei campi
     */
    private static CardFields filterFields(CardCollection collection,
            FieldFilter fieldFilter) {
        // LinkedHashMap keeps the collection's field order, so lists and forms built from the
        // result follow the declared order. A repeated name keeps its first position but takes the
        // later field.
        Map<String, CardField> map = new LinkedHashMap<>();
        for (CardField field : collection.getFields()) {
            if(fieldFilter.check(field)) {
                map.put(field.getName(), field);
            }
        }
        return new CardFields(map);
    }

    /**
     * costruisce una scheda sulla base dei parametri ricevuti
     * calcolando i campi calcolabili
     * @param collection la collezione di cui la scheda fa parte
     * @param paramsMap i parametri
     * @return la scheda
     * @throws ParameterNotFoundException
     * @throws InvalidParameterValue
     */
    public static CardRecord buildRecord(CardCollection collection,
            Map<String, String> paramsMap) throws ParameterNotFoundException, InvalidParameterValue {
        // Holds only the stored-field names present in the params, plus "id" if given. A missing
        // param is absent from the map, so it reads back as null.
        Map<String, Object> valuesMap = buildValuesMap(collection, paramsMap);
        // Null when no "id" param is sent.
        String id = (String) valuesMap.get("id");
        CardRecord record = new BasicCardRecord(id);
        // Fields are filled in declaration order, and a formula receives the record as built so
        // far. A computed field therefore sees only the values of fields declared before it.
        for(CardField field: collection.getStoredFields()) {
            String name = field.getName();
            // Fixed fields are never put into the built record.
            if (!field.isFixed()) {
                Object value;
                if (field.isComputed()) {
                    CardFieldFormula formula = field.getFormula();
                    value = formula.compute(record);
                } else {
                    String stringValue = (String) valuesMap.get(name);
                    FieldType type = field.getType();
                    String label = field.getLabel();
                    // stringValue is null when the param was missing; the type decides what that
                    // becomes.
                    value = type.getValue(label, stringValue);
                    FieldChecker checker = field.getChecker();
                    // An exception from conversion or checking stops the whole build, and no
                    // partial record is returned.
                    checker.check(label, value);
                }
                record.put(name, value);
            }
        }
        return record;
    }
    
    /**
     * aggiunge alla scheda i suoi valori calcolati
     * @param collection la collezione a cui appartiene la scheda
     * @param record la scheda
     */
    public static void addComputedValues(CardCollection collection,
            CardRecord record) {
        for(CardField field: collection.getComputedFields()) {
            // Stored computed fields were already calculated in buildRecord, so only non-stored
            // ones are computed here. A value already in the record under the same name is
            // overwritten.
            if (!field.isStored()) {
                String name = field.getName();
                CardFieldFormula formula = field.getFormula();
                Object value = formula.compute(record);
                record.put(name, value);
            }
        }        
    }


    /**
     * costruisce una mappa di valori per una collezione partendo dai parametri disponibili
     * @param collection la collezione
     * @param paramsMap i parametri
     * @return la mappa dei valori
     */
    private static Map<String, Object> buildValuesMap(CardCollection collection,
            Map<String, String> paramsMap) {
        CardFields fields = collection.getStoredFields();
        Map<String, Object> valuesMap = buildValuesMap(fields, paramsMap);
        // "id" is copied after the field values, so it is present even when no stored field is
        // named "id".
        buildValue(paramsMap, valuesMap, "id");
        return valuesMap;
    }

    /**
     * costruisce una mappa di valori per dei campi di una collezione partendo dai parametri disponibili
     * @param fields i campi
     * @param paramsMap i parametri
     * @return la mappa dei valori
     */
    private static Map<String, Object> buildValuesMap(CardFields fields,
            Map<String, String> paramsMap) {
        Map<String, Object> valuesMap = new LinkedHashMap<>();
        for(CardField field: fields) {
            String name = field.getName();
            buildValue(paramsMap, valuesMap, name);
        }
        return valuesMap;
    }

    /**
     * aggiunge il valore di un campo partendo dai parametri
     * @param paramsMap i parametri
     * @param valuesMap i valori
     * @param name nome il campo
     */
    private static void buildValue(Map<String, String> paramsMap,
            Map<String, Object> valuesMap, String name) {
        // Null or absent params are skipped, but empty strings are kept as values.
        String value = paramsMap.get(name);
        if (value != null) {
            valuesMap.put(name, value);
        }
    }

    /**
     * costruisce una scheda contenente i valori ricevuti come scheda
     * @param collection la collezione
     * @param paramsMap i valori
     * @return la scheda
     */
    public static CardRecord buildValuesRecord(CardCollection collection,
            Map<String, String> paramsMap) {
        // Values stay raw strings, with no type conversion, no checker and no computed fields.
        // Example: params {id=7, title=x, junk=y} with stored field "title" give id "7" and values
        // {title=x, id=7}; "junk" is dropped.
        Map<String, Object> valuesMap = buildValuesMap(collection,paramsMap);
        String id = (String) valuesMap.get("id");
        return new BasicCardRecord(id, valuesMap);
    }

    /**
     * costruisce una scheda contenente i valori ricevuti come parametri della collezione
     * @param collection la collezione
     * @param paramsMap i valori
     * @return la scheda
     */
    public static CardRecord buildParamsRecord(CardCollection collection,
            Map<String, String> paramsMap) {
        Map<String, Object> valuesMap = buildValuesParams(collection,paramsMap);
        // The record has no id, and its values come only from parameter fields, so "id" is never
        // included.
        return new BasicCardRecord(null, valuesMap);
    }

    /**
     * costruisce una mappa di valori per i parametri definiti per una collezione
     * @param collection la collezione
     * @param paramsMap i parametri
     * @return la mappa dei valori
     */
    public static Map<String, Object> buildValuesParams(CardCollection collection,
            Map<String, String> paramsMap) {
        CardFields fields = getParameterFields(collection);
        return buildValuesMap(fields,paramsMap);
    }

}
