package biz.pelvadex.cards.dao;

import biz.pelvadex.cards.model.CardCollection;

/**
 * Collezione da usare nel caso dei campi di scelta (una delle collezioni
 * per choose ha campo key chiave e un campo value con il valore da associare
 */
public interface ChooseCollection extends CardCollection {

    /**
     * restituisce il nome del campo usato come chiave
     * @return nome del campo
     */
    String getKeyField();
    
    /**
     * restituisce il nome del campo usato come valore
     * @return nome del campo
     */
    String getValueField();
}
