/*
 * Reads one card field definition from its BSON sub-document through BasicMongoHelper getters. No
 * formula is ever stored, so each field reports itself as stored and never as computed, fixed or a
 * parameter.
 */
package biz.pelvadex.mongocards.dao;

import biz.pelvadex.cards.dao.CardFieldFormula;
import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.type.BasicFieldType;
import biz.pelvadex.cards.model.type.FieldType;
import biz.pelvadex.mongo.BasicMongoHelper;
import biz.pelvadex.web.controllers.FieldChecker;

import org.bson.Document;

public class MongoCardField implements CardField {

	private Document dbObject;

	public MongoCardField(Document dbObject) {
		this.dbObject = dbObject;
	}

	@Override
	public String getName() {
		return BasicMongoHelper.getString(dbObject, "name");
	}

	public String getLabel() {
		return BasicMongoHelper.getString(dbObject, "label");
	}

	public String getTooltip() {
		return BasicMongoHelper.getString(dbObject, "tooltip");
	}

	public boolean isIndex() {
		return BasicMongoHelper.getBoolean(dbObject, "index");
	}

	public boolean isListable() {
		return BasicMongoHelper.getBoolean(dbObject, "listable");
	}

	@Override
	public int getOrder() {
		return BasicMongoHelper.getInteger(dbObject, "order");
	}

	@Override
	public FieldType getType() {
		FieldType type;
		// Any failure while reading the type, such as a name that matches no BasicFieldType
		// constant, is swallowed and reported as a null type.
		try {
			type = BasicMongoHelper.getEnum(BasicFieldType.class, dbObject, "type");
		} catch (Exception exc) {
			type = null;
		}
		return type;
	}

	public FieldChecker getChecker() {
		// Unlike getType, a failure while reading the checker is not caught and reaches the
		// caller.
		return BasicMongoHelper.getEnum(FieldChecker.class, dbObject, "checker");
	}

	public CardFieldFormula getFormula() {
		return null;
	}

	/**
	 * getFormula always returns null, so this is always true and isComputed is always false.
	 */
	public boolean isStored() {
		if (getFormula() == null) {
			return true;
		}
		return false;
	}

	public boolean isComputed() {
		if (getFormula() != null) {
			return true;
		}
		return false;
	}

	public boolean isFixed() {
		return false;
	}

	public boolean isParameter() {
		return false;
	}

	public String getClassName() {
		return null;
	}

}
