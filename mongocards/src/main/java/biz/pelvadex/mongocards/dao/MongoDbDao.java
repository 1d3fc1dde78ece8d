/*
 * Stores card collections and their records in a MongoDB database on localhost. Collection
 * definitions are documents in one "collections" collection, each with a unique "name". Each card
 * collection's records live in a separate MongoDB collection of that name. Read methods build a
 * filter and sort from the CardCollection's parameter and order fields, then wrap each result with
 * a DefaultCardsDocumentCreator. Write failures reported as DataUpdateException are rethrown as
 * DuplicateKeyException.
 */
package biz.pelvadex.mongocards.dao;

import biz.pelvadex.cards.dao.CardsDao;
import biz.pelvadex.cards.dao.CardsDaoHelper;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.CardFields;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.mongo.DefaultMongoDbDao;
import biz.pelvadex.mongo.DocumentCreator;
import biz.pelvadex.mongo.MongoDaoCollection;

import com.mongodb.MongoClientURI;
import com.mongodb.client.FindIterable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bson.types.ObjectId;
import org.homelinux.pelvadex.db.DataNotFoundException;
import org.homelinux.pelvadex.db.DataUpdateException;
import org.homelinux.pelvadex.db.DuplicateKeyException;

public class MongoDbDao extends DefaultMongoDbDao implements CardsDao {

	private MongoDaoCollection collections;

	public MongoDbDao(String dbName) {
		super(new MongoClientURI("mongodb://localhost"), dbName);
		collections = getCollection("collections");
		// The unique index on "name" is what makes createCollection reject a name that already
		// exists.
		collections.createIndex(new Document("name", 1), UNIQUE);
	}

	public List<CardCollection> getCardCollections() {
		Document query = new Document();
		Document orderBy = new Document("name", 1);
		// The empty query matches every definition, sorted by ascending name.
		return createDocuments(collections, query, orderBy, MongoCardCollection.class);
	}

	public void createCollection(String name) throws DuplicateKeyException {
		Document document = MongoCardCollection.build(name);
		try {
			collections.insert(document);
		} catch (DataUpdateException exc) {
			String message = exc.getMessage();
			throw new DuplicateKeyException(message);
		}
	}

	public CardCollection getCardCollection(String name) throws DataNotFoundException {
		Document query = MongoCardCollection.buildNameQuery(name);
		FindIterable<Document> result = collections.find(query);
		// The unique name index allows at most one match, so first() is either that definition or
		// null.
		Document document = result.first();
		if (document == null) {
			throw new DataNotFoundException("collection.notfound");
		}
		return new MongoCardCollection(document);
	}

	public void deleteCollection(CardCollection collection) {
		final String name = collection.getName();
		Document query = MongoCardCollection.buildNameQuery(name);
		collections.delete(query);
	}

	public List<CardRecord> getRecords(CardCollection collection) {
		return getRecords(collection, new HashMap<>());
	}

	public List<CardRecord> getRecords(CardCollection collection, int page) {
		return getRecords(collection, new HashMap<>(), page);
	}

	/**
	 * Only parameter fields filter the result, so an empty params map returns every record in the
	 * order from getOrder.
	 */
	public List<CardRecord> getRecords(CardCollection collection, Map<String, String> params) {
		final String collectionName = collection.getName();
		final MongoDaoCollection dbColl = getCollection(collectionName);
		Document orderBy = getOrder(collection);
		final DocumentCreator<CardRecord> creator = new DefaultCardsDocumentCreator(collection);
		Document query = getParametersQuery(collection, params);
		return createDocuments(dbColl, query, orderBy, creator);
	}

	public List<CardRecord> getRecords(CardCollection collection, Map<String, String> params, int page) {
		final String collectionName = collection.getName();
		final MongoDaoCollection dbColl = getCollection(collectionName);
		final int pageSize = collection.getPageSize();
		Document orderBy = getOrder(collection);
		final DocumentCreator<CardRecord> creator = new DefaultCardsDocumentCreator(collection);
		Document query = getParametersQuery(collection, params);
		// Starts at offset pageSize * page and asks for pageSize + 1 records. With page size 20,
		// page 2 starts at 40 and returns up to 21 records; an extra record shows that a further
		// page exists.
		return createDocuments(dbColl, query, orderBy, pageSize * page, pageSize + 1, creator);
	}

	private static Document getOrder(CardCollection collection) {
		// Keys are appended in order-field sequence, and that sequence sets sort precedence. Each
		// field's getOrder value is used as its sort direction.
		Document order = new Document();
		for (CardField field : CardsDaoHelper.getOrderFields(collection)) {
			final String name = field.getName();
			final Integer fieldOrder = field.getOrder();
			order.append(name, fieldOrder);
		}
		return order;
	}

	public void insertRecord(CardCollection collection, CardRecord record) throws DuplicateKeyException {
		final String collectionName = collection.getName();
		final MongoDaoCollection dbColl = getCollection(collectionName);
		Map<String, Object> map = record.getMap();
		Document dbObject = new Document(map);
		try {
			dbColl.insert(dbObject);
			// The _id is read back from dbObject after the insert, and its string form becomes the
			// record's id.
			String id = dbObject.get("_id").toString();
			record.setId(id);
		} catch (DataUpdateException e) {
			throw new DuplicateKeyException("duplicatekey");
		}
	}

	public void updateRecord(CardCollection collection, CardRecord record) throws DuplicateKeyException {
		Map<String, Object> map = record.getMap();
		Document dbObject = new Document(map);
		final String collectionName = collection.getName();
		final MongoDaoCollection dbColl = getCollection(collectionName);
		String id = record.getId();
		Document query = getIdQuery(id);
		try {
			// $set overwrites only the fields in the record's map; fields missing from the map
			// keep their stored values.
			dbColl.update(query, new Document("$set", dbObject));
		} catch (DataUpdateException exc) {
			throw new DuplicateKeyException("duplicatekey");
		}
	}

	public void deleteRecord(CardCollection collection, String id) {
		final String collectionName = collection.getName();
		final MongoDaoCollection dbColl = getCollection(collectionName);
		// The id must be a valid ObjectId hex string, or the ObjectId constructor throws
		// IllegalArgumentException before any delete.
		Document dbObject = new Document("_id", new ObjectId(id));
		dbColl.delete(dbObject);
	}

	public CardRecord getRecord(CardCollection collection, String id) throws DataNotFoundException {
		final String collectionName = collection.getName();
		final MongoDaoCollection dbColl = getCollection(collectionName);
		DocumentCreator<CardRecord> documentCreator = new DefaultCardsDocumentCreator(collection);
		Document query = getIdQuery(id);
		// "record.notfound" is the message key used when no document has this id.
		return createDocument(dbColl, query, documentCreator, "record.notfound");
	}

	public void ensureIndices(CardCollection collection) {
		final String collectionName = collection.getName();
		final MongoDaoCollection dbColl = getCollection(collectionName);
		// All index fields form one compound unique index, in iteration order and with each
		// field's order as direction. This index makes inserts and updates with repeated key
		// values fail. With no index fields, no index is created.
		CardFields fields = collection.getIndexFields();
		if (!fields.isEmpty()) {
			Document keys = new Document();
			for (CardField field : fields) {
				final String name = field.getName();
				final int order = field.getOrder();
				keys.append(name, order);
			}
			dbColl.createIndex(keys, UNIQUE);
		}
	}

	public long countRecords(CardCollection collection, Map<String,Object> map) {
		final String collectionName = collection.getName();
		final MongoDaoCollection dbColl = getCollection(collectionName);
		// The map is used as the filter as given, so an empty map counts every record.
		Document query = new Document(map);
		return dbColl.countDocuments(query);
	}

	private static Document getIdQuery(String id) {
		return new Document("_id", new ObjectId(id));
	}

	private static Document getParametersQuery(CardCollection collection, Map<String, String> params) {
		// Parameters that name no parameter field are ignored. With parameter fields city and year
		// and params {city=Rome, foo=x}, the filter is {city: "Rome"}.
		Document query = new Document();
		for (CardField param : collection.getParameterFields()) {
			final String name = param.getName();
			final String value = params.get(name);
			if (value != null) {
				query.append(name, value);
			}
		}
		return query;
	}

	public CardRecord getRecord(CardCollection collection, Map<String, String> map) throws DataNotFoundException {
		final String collectionName = collection.getName();
		final MongoDaoCollection dbColl = getCollection(collectionName);
		DocumentCreator<CardRecord> documentCreator = new DefaultCardsDocumentCreator(collection);
		// Unlike getParametersQuery, every entry becomes a string equality condition, whether or
		// not it names a declared field.
		Document query = new Document();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			final String name = entry.getKey();
			final String value = entry.getValue();
			query.append(name, value);
		}
		return createDocument(dbColl, query, documentCreator, "record.notfound");
	}

}
