package biz.pelvadex.mongo;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.MongoIterable;
import com.mongodb.client.model.IndexOptions;
import com.mongodb.client.model.UpdateOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bson.Document;
import org.bson.conversions.Bson;
import org.homelinux.pelvadex.db.DataNotFoundException;

/**
 * Owns one MongoClient for its whole life, so use it in try-with-resources or call close.
 * Collections are looked up in dbName on each call.
 */
public class DefaultMongoDbDao implements AutoCloseable{

	/**
	 * These option objects are mutable builders shared by every caller, so changing one alters all
	 * later uses.
	 */
	public static final IndexOptions UNIQUE = new IndexOptions().unique(true);

	public static final IndexOptions MULTIPLE = new IndexOptions().unique(false);

	public static final UpdateOptions UPSERT = new UpdateOptions().upsert(true);

	private final MongoClient mongoClient;

	private final String dbName;
	
	/**
	 * @param mongoUri 
	 * @param dbName
	 */
	public DefaultMongoDbDao(MongoClientURI mongoUri, String dbName) {
		// The client is created here and released only by close.
		this.mongoClient = new MongoClient(mongoUri);
		this.dbName = dbName;
		Class<? extends DefaultMongoDbDao> thisClass = getClass();
		// Logs under the driver's logger name, so these lines follow the driver's logging
		// settings.
		Logger logger = Logger.getLogger("org.mongodb.driver");
		logger.info(thisClass.getName() + " started");
		logger.info("dbName: " + this.dbName);
	}

	@Override
	public void close() {
		// Collections obtained from this DAO share this client and cannot be used after close.
		this.mongoClient.close();
		Class<? extends DefaultMongoDbDao> thisClass = getClass();
		Logger logger = Logger.getLogger("org.mongodb.driver");
		logger.info(thisClass.getName() + " closed");
	}


	/**
	 * @param collectionName
	 * @return the collection for CRUD operations
	 */
	public MongoDaoCollection getCollection(String collectionName) {
		MongoCollection<Document> col = getMongoCollection(collectionName);
		return new MongoDaoCollection(col);
	}

	/*
	 * @param collectionName
	 * @return the {@link MongoCollection} on the given name
	 */
	private MongoCollection<Document> getMongoCollection(String collectionName) {
		// Nothing is cached, so each call returns a new wrapper on the same client.
		MongoDatabase db = mongoClient.getDatabase(dbName);
		return db.getCollection(collectionName);
	}

	/**
	 * Use this function to instantiate a list of documents
	 * 
	 * @param col
	 * @param query the aggregation pipeline
	 * @param modelClass
	 * @return a list of documents
	 */
	public static <I,T extends I> List<I> createDocuments(MongoDaoCollection col,
			List<Document> query, Class<T> modelClass) {
		// Only the pipeline shapes the result. No sort, skip or limit is added here.
		MongoIterable<Document> cursor = col.aggregate(query);
		DocumentCreator<I> creator = new DefaultDocumentCreator<I,T>(modelClass);
		return createDocuments(cursor, creator);
	}

	/**
	 * Use this function to instantiate a list of documents
	 * 
	 * @param col
	 * @param query
	 * @param sort
	 * @param modelClass
	 * @return a list of documents
	 */
	public static<I,T extends I> List<I> createDocuments(MongoDaoCollection col,
			Bson query, Bson sort, Class<T> modelClass) {
		// A skip of 0 skips nothing, and a limit of 0 means no limit.
		return createDocuments(col, query, null, sort, 0, 0, modelClass);
	}

	/**
	 * Use this function to instantiate a list of documents
	 * 
	 * @param col
	 * @param query
	 * @param sort
	 * @param creator
	 * @return a list of documents
	 */
	public static <I> List<I> createDocuments(MongoDaoCollection col, Bson query,
			Bson sort, DocumentCreator<I> creator) {
		return createDocuments(col, query, null, sort, 0, 0, creator);
	}

	/**
	 * Use this function to instantiate a list of documents
	 * 
	 * @param col
	 * @param query
	 * @param project
	 * @param sort
	 * @param modelClass
	 * @return a list of documents
	 */
	public static<I,T extends I> List<I> createDocuments(MongoDaoCollection col,
			Bson query, Bson project, Bson sort, Class<T> modelClass) {
		return createDocuments(col, query, project, sort, 0, 0, modelClass);
	}

	/**
	 * Use this function to instantiate a list of documents
	 * 
	 * @param col
	 * @param query
	 * @param project
	 * @param sort
	 * @param creator
	 * @return a list of documents
	 */
	public static <I> List<I> createDocuments(MongoDaoCollection col, Bson query,
			Bson project, Bson sort, DocumentCreator<I> creator) {
		return createDocuments(col, query, project, sort, 0, 0, creator);
	}

	/**
	 * Use this function to instantiate a list of documents
	 * 
	 * @param col
	 * @param query
	 * @param project
	 * @param sort
	 * @param skip
	 * @param limit
	 * @param modelClass
	 * @return a list of documents
	 */
	public static<I,T extends I> List<I> createDocuments(MongoDaoCollection col,
			Bson query, Bson project, Bson sort, int skip, int limit, Class<T> modelClass) {
		DocumentCreator<I> creator = new DefaultDocumentCreator<>(modelClass);
		return createDocuments(col, query, project, sort, skip, limit, creator);
	}

	/**
	 * Use this function to instantiate a list of documents
	 * 
	 * @param col
	 * @param query
	 * @param sort
	 * @param skip
	 * @param limit
	 * @param modelClass
	 * @return a list of documents
	 */
	public static<I,T extends I> List<I> createDocuments(MongoDaoCollection col, Bson query, Bson sort, int skip, int limit, Class<T> modelClass) {
		DocumentCreator<I> creator = new DefaultDocumentCreator<>(modelClass);
		return createDocuments(col, query, null, sort, skip, limit, creator);
	}

	/**
	 * Use this function to instantiate a list of documents
	 * 
	 * @param col
	 * @param query
	 * @param project
	 * @param sort
	 * @param skip
	 * @param limit
	 * @param creator
	 * @return a list of documents
	 */
	public static<I> List<I> createDocuments(MongoDaoCollection col, Bson query, Bson project, Bson sort, int skip, int limit, DocumentCreator<I> creator) {
		// The driver accepts null for projection and sort and then applies none. Paging example:
		// skip 40 and limit 21 return documents 41 to 61 of the sorted result.
		FindIterable<Document> cursor = col.find(query, project).sort(sort).skip(skip).limit(limit);
		return createDocuments(cursor, creator);
	}

	/**
	 * Use this function to instantiate a list of documents
	 * 
	 * @param col
	 * @param query
	 * @param sort
	 * @param skip
	 * @param limit
	 * @param creator
	 * @return a list of documents
	 */
	public static<I> List<I> createDocuments(MongoDaoCollection col, Bson query, Bson sort, int skip, int limit, DocumentCreator<I> creator) {
		return createDocuments(col, query, null, sort, skip, limit, creator);
	}

	/**
	 * build elements from bson
	 * 
	 * @param <I>
	 * @param result
	 * @param creator
	 * @return the created collection
	 */
	private static<I> List<I> createDocuments(MongoIterable<Document> result, DocumentCreator<I> creator) {
		// Reads the whole result into memory. An empty result gives an empty list, never null. The
		// cursor is closed even if create throws.
		List<I> docs = new ArrayList<I>();

		try(MongoCursor<Document> cursor = result.iterator()){
			while (cursor.hasNext()) {
				I doc = creator.create(cursor.next());
				docs.add(doc);
			}
		}
		return docs;
	}

	/**
	 * @param col
	 * @param query
	 * @param documentClass
	 * @param docName
	 * @param searchKey
	 * @return the single model built for the query
	 * @throws DataNotFoundException
	 *             when not found
	 */
	public static<I, T extends I> I createDocument( MongoDaoCollection col, Bson query, Class<T> documentClass, String docName, String searchKey) throws DataNotFoundException {
		// docName and searchKey are passed on as the modelName and queryString of the not-found
		// exception.
		DocumentCreator<I> creator = new DefaultDocumentCreator<>(documentClass);
		return createDocument(col, query, null, creator, docName, searchKey);
	}

	/**
	 * @param col
	 * @param query
	 * @param project
	 * @param documentClass
	 * @param docName
	 * @param searchKey
	 * @return the single model built for the query
	 * @throws DataNotFoundException
	 *             when not found
	 */
	public static<I, T extends I> I createDocument( MongoDaoCollection col, Bson query, Bson project, Class<T> documentClass, String docName, String searchKey) throws DataNotFoundException {
		DocumentCreator<I> creator = new DefaultDocumentCreator<>(documentClass);
		return createDocument(col, query, project, creator, docName, searchKey);
	}

	/**
	 * @param col
	 * @param query
	 * @param documentClass
	 * @param model
	 * @return the single model built for the query
	 * @throws DataNotFoundException
	 *             when not found
	 */
	public static<I, T extends I> I createDocument(MongoDaoCollection col,
			Bson query, Class<T> documentClass, String model) throws DataNotFoundException {
		DocumentCreator<I> creator = new DefaultDocumentCreator<>(documentClass);
		// The query's toString becomes the search key reported when nothing is found.
		return createDocument(col, query, null, creator, model);
	}

	/**
	 * @param col
	 * @param query
	 * @param project
	 * @param documentClass
	 * @param model
	 * @return the single model built for the query
	 * @throws DataNotFoundException
	 *             when not found
	 */
	public static<I, T extends I> I createDocument(MongoDaoCollection col,
			Bson query, Bson project, Class<T> documentClass, String model) throws DataNotFoundException {
		DocumentCreator<I> creator = new DefaultDocumentCreator<>(documentClass);
		return createDocument(col, query, project, creator, model);
	}


	/**
	 * @param col
	 * @param query
	 * @param documentCreator
	 * @param model
	 * @return the single model build for the query
	 * @throws DataNotFoundException
	 *             when not found
	 */
	public static <I, T extends I> I createDocument( MongoDaoCollection col, Bson query, DocumentCreator<T> documentCreator, String model) throws DataNotFoundException {
		// query must not be null, since its text is taken here.
		String queryString = query.toString();
		return createDocument(col, query, null, documentCreator, model, queryString);
	}


	/**
	 * @param col
	 * @param query
	 * @param project
	 * @param documentCreator
	 * @param modelName
	 * @return the single model built for the query
	 * @throws DataNotFoundException
	 *             when not found
	 */
	public static <I, T extends I> I createDocument( MongoDaoCollection col, Bson query, Bson project, DocumentCreator<T> documentCreator, String modelName) throws DataNotFoundException {
		String queryString = query.toString();
		return createDocument(col, query, project, documentCreator, modelName, queryString);
	}

	/**
	 * @param col
	 * @param query
	 * @param project
	 * @param documentCreator
	 * @param modelName
	 * @param queryString
	 * @return the single model built for the query
	 * @throws DataNotFoundException
	 *             when not found
	 */
	public static <I, T extends I> I createDocument(MongoDaoCollection col, Bson query, Bson project, DocumentCreator<T> documentCreator, String modelName, String queryString) throws DataNotFoundException {
		// Requires exactly one match. With none it throws DataNotFoundException(modelName,
		// queryString), and with two or more it throws MongoDbDaoException. At most two documents
		// are read.
		Document dbObj = null;
		FindIterable<Document> result = col.find(query, project);
		try(MongoCursor<Document> listIterator = result.iterator()){
			if (listIterator.hasNext()) {
				dbObj = listIterator.next();
			} else {
				throw new DataNotFoundException(modelName, queryString);
			}

			// A second match is an error even when the collection has no unique index on the
			// queried fields.
			if (listIterator.hasNext()) {
				String message = "too many documents for the query: "
						+ query.toString();
				throw new MongoDbDaoException(message);
			}
		}
		// The creator runs only after the cursor is closed.
		return documentCreator.create(dbObj);
	}

}
