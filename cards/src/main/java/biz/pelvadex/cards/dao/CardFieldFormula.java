package biz.pelvadex.cards.dao;

import biz.pelvadex.cards.model.CardRecord;

/**
 * Il calcolo di un campo di una scheda, nel caso di riferimento a valori di un
 * altra scheda oppure il calcolo di un funzione di altri valori della scheda
 */
public interface CardFieldFormula {

    /**
     * computa il valore sulla base dei valori della scheda 
     * @param record la scheda
     * @return il valore
     */
    Object compute(CardRecord record);

}
