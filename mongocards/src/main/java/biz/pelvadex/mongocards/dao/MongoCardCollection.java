/*
 * Reads a card collection's definition from its BSON document. The name, page size and field list
 * come from the "name", "pagesize" and "fields" keys. Each entry of the field list becomes a
 * MongoCardField keyed by its name.
 */
package biz.pelvadex.mongocards.dao;

import biz.pelvadex.cards.dao.AbstractCardCollection;
import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.CardFields;
import biz.pelvadex.mongo.BasicMongoHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bson.Document;

public class MongoCardCollection extends AbstractCardCollection {

	public static Document buildNameQuery(String name) {
		return new Document("name", name);
	}

	/**
	 * Builds the same document as buildNameQuery; it serves as the new collection's whole content,
	 * not as a filter.
	 */
	public static Document build(String name) {
		return new Document("name", name);
	}

	private Document dbObject;

	public MongoCardCollection(Document dbObject) {
		this.dbObject = dbObject;
	}

	@Deprecated
	public Document getDbObject() {
		return dbObject;
	}

	@Override
	public String getName() {
		return BasicMongoHelper.getString(dbObject, "name");
	}

	public String getDescription() {
		// TODO add description to mongodb
		return BasicMongoHelper.getString(dbObject, "name");
	}

	@Override
	public int getPageSize() {
		Number pageSize = BasicMongoHelper.getNumber(dbObject, "pagesize");
		// A missing "pagesize" gives 20; a stored double such as 15.7 is truncated to 15.
		return pageSize == null ? 20 : pageSize.intValue();
	}

	public CardFields getFields() {
		return getFields(dbObject, "fields");
	}

	/**
	 * A missing list yields empty CardFields. If two entries share a name, the later one replaces
	 * the earlier but keeps the first one's position. Any element that is not a Document throws
	 * ClassCastException.
	 */
	private static CardFields getFields(Document dbObject, String name) {
		Map<String, CardField> fields = new LinkedHashMap<>();
		List<?> list = (List<?>) dbObject.get(name);
		if (list != null) {
			for (Object o : list) {
				Document item = (Document) o;
				CardField field = new MongoCardField(item);
				final String fieldName = field.getName();
				fields.put(fieldName, field);
			}
		}
		return new CardFields(fields);
	}

	public boolean isListable() {
		return true;
	}

}
