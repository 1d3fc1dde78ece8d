package biz.pelvadex.mongocards.dao;

import biz.pelvadex.cards.dao.BasicCardRecord;

import org.bson.Document;

/**
 * Scheda letta da MongoDB: l'identificatore e' l'_id del documento, i valori il resto
 */
public class MongoCardRecord extends BasicCardRecord {

	public MongoCardRecord(Document document) {
		// Removes _id from the passed document itself, so the values exclude it.
		super(String.valueOf(document.remove("_id")), document);
	}
}
