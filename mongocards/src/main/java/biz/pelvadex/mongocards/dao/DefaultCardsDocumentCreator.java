/*
 * Turns each BSON document read from a card collection into a card record, using the collection it
 * was built for to fill in the computed values.
 */
package biz.pelvadex.mongocards.dao;

import biz.pelvadex.cards.dao.CardsDaoHelper;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.mongo.DocumentCreator;

import org.bson.Document;

public class DefaultCardsDocumentCreator implements DocumentCreator<CardRecord> {

	private CardCollection collection;

	public DefaultCardsDocumentCreator(CardCollection collection) {
		this.collection = collection;
	}

	@Override
	public CardRecord create(Document current) {
		MongoCardRecord record = new MongoCardRecord(current);
		// Computed values are added after wrapping, so the record already exposes its stored
		// fields.
		CardsDaoHelper.addComputedValues(collection, record);
		return record;
	}

}
