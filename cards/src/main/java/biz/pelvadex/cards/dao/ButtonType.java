package biz.pelvadex.cards.dao;

import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.type.FieldType;
import biz.pelvadex.cards.web.taglib.ButtonRenderer;
import biz.pelvadex.cards.web.taglib.FieldRenderer;
import biz.pelvadex.cards.web.taglib.RenderingEnvironment;

/**
 * implementazione semplificata per il tipo di campo di tipo pulsante
 */
public class ButtonType implements FieldType {

    private CardCollection collection;
    private String parentName;

    /**
     * Costruttore
     * @param parentName nome della collezione da cui si accede al pulsante
     * @param collection collezione di cui il pulsante permette la visualizzazione
     */
    public ButtonType(String parentName, CardCollection collection) {
        this.parentName = parentName;
        this.collection = collection;
    }

    @Override
    public String getName() {
        return "button";
    }

    /**
     * A button holds no data of its own, so its CSV, formatted and parsed values are always null.
     * Callers that read or store field values must accept null for this type.
     */
    @Override
    public String getCsvValue(Object value) {
        return null;
    }

    @Override
    public String getFormattedValue(Object value) {
        return null;
    }

    @Override
    public Object getValue(String label, String stringValue) {
        return null;
    }

    @Override
    public FieldRenderer getRenderer(RenderingEnvironment env) {
        // Each call builds a new renderer carrying the parent collection name and the target
        // collection given to the constructor.
        return new ButtonRenderer(this.parentName, this.collection);
    }
}
