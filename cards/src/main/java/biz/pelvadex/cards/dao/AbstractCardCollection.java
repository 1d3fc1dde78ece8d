/*
 * Derives each field subset of a card collection from its full field list, by passing this
 * collection to CardsDaoHelper. The helper walks getFields() in order and keeps the fields that
 * one fixed filter per subset accepts, keyed by name. Each call builds a new CardFields, so a
 * subclass only has to supply getFields() and every subset follows from it.
 */
package biz.pelvadex.cards.dao;

import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardFields;

/**
 * parziale implementazione della collezione di schede
 */
public abstract class AbstractCardCollection implements CardCollection {

    /* (non-Javadoc)
     * @see biz.pelvadex.cards.model.CardCollection#getParameterFields()
     */
    @Override
    public CardFields getParameterFields() {
        return CardsDaoHelper.getParameterFields(this);
    }

    /* (non-Javadoc)
     * @see biz.pelvadex.cards.model.CardCollection#getFormFields()
     */
    @Override
    public CardFields getFormFields() {
        return CardsDaoHelper.getFormFields(this);
    }

    /* (non-Javadoc)
     * @see biz.pelvadex.cards.model.CardCollection#getIndexFields()
     */
    @Override
    public CardFields getIndexFields() {
        return CardsDaoHelper.getIndexFields(this);
    }

    /* (non-Javadoc)
     * @see biz.pelvadex.cards.model.CardCollection#getListableFields()
     */
    @Override
    public CardFields getListableFields() {
        return CardsDaoHelper.getListableFields(this);
    }

    /* (non-Javadoc)
     * @see biz.pelvadex.cards.model.CardCollection#getStoredFields()
     */
    @Override
    public CardFields getStoredFields() {
        // CardsDaoHelper.buildRecord iterates this subset to decide which request parameters
        // become record values.
        return CardsDaoHelper.getStoredFields(this);
    }

    /* (non-Javadoc)
     * @see biz.pelvadex.cards.model.CardCollection#getComputedFields()
     */
    @Override
    public CardFields getComputedFields() {
        // addComputedValues fills in only the non-stored fields of this subset.
        return CardsDaoHelper.getComputedFields(this);
    }

    
}
