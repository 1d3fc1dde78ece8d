/*
 * Wraps one MongoDB document collection and turns driver failures into the pelvadex data
 * exceptions. The plain write methods wrap driver errors in DataUpdateException. The overloads
 * that take a message and key instead report a duplicate key or a missing match under that
 * caller-supplied message and key. The update overloads all funnel into updateWithResult, which
 * uses updateMany, so every matching document changes. Reads, counts, aggregation and index
 * creation pass straight to the driver collection.
 */
package biz.pelvadex.mongo;

import com.mongodb.ErrorCategory;
import com.mongodb.MongoNamespace;
import com.mongodb.MongoWriteException;
import com.mongodb.WriteError;
import com.mongodb.client.AggregateIterable;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.FindOneAndUpdateOptions;
import com.mongodb.client.model.IndexOptions;
import com.mongodb.client.model.UpdateOptions;
import com.mongodb.client.result.DeleteResult;
import com.mongodb.client.result.UpdateResult;

import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.bson.Document;
import org.bson.conversions.Bson;
import org.homelinux.pelvadex.db.DataNotFoundException;
import org.homelinux.pelvadex.db.DataUpdateException;
import org.homelinux.pelvadex.db.DuplicateKeyException;

public class MongoDaoCollection {

	private final MongoCollection<Document> collection;

	public MongoDaoCollection( MongoCollection<Document> collection ) {
		this.collection = collection;
	}

	public void createIndex( Bson keys, IndexOptions indexOptions ) {
		this.collection.createIndex( keys, indexOptions );
	}

	/**
	 * A duplicate-key write error becomes DuplicateKeyException keyed by the index name; any other
	 * write or runtime failure becomes DataUpdateException.
	 */
	public void insert( Document document ) throws DuplicateKeyException, DataUpdateException {
		try {
			this.collection.insertOne( document );
		} catch ( MongoWriteException exc ) {
			WriteError error = exc.getError();
			ErrorCategory category = error.getCategory();
			if ( category == ErrorCategory.DUPLICATE_KEY ) {
				// Message is the collection name plus .duplicatekey, e.g. users.duplicatekey.
				String message = getName() + ".duplicatekey";
				// extract the index name between "index: " and " dup key"
				String key = error.getMessage();
				// The +7 skips the six characters of "index:" and the space after them, so for
				// "... index: email_1 dup key: {...}" the substring is "email_1".
				int beginIndex = key.indexOf( "index:" ) + 7 ;
				int endIndex = key.indexOf( " dup key", beginIndex );
				key = key.substring( beginIndex, endIndex );
				throw new DuplicateKeyException( message, key );
			}
			// Write errors of other categories are wrapped rather than rethrown raw.
			throw new DataUpdateException( exc );
		} catch ( RuntimeException exc ) {
			throw new DataUpdateException( exc );
		}
		
	}

	public void insert( Document document, String message, int key ) throws DuplicateKeyException {
		insert( document, message, String.valueOf( key ) );
	}

	/**
	 * Only duplicate-key write errors are translated, using the caller's message and key; other
	 * write errors and runtime exceptions propagate unwrapped.
	 */
	public void insert( Document document, String message, String key ) throws DuplicateKeyException {
		try {
			this.collection.insertOne( document );
		} catch ( MongoWriteException exc ) {
			if ( exc.getError().getCategory() != ErrorCategory.DUPLICATE_KEY ) {
				throw exc;
			}
			throw new DuplicateKeyException( message, key );
		}
	}

	public DeleteResult delete( Bson query ) {
		return this.collection.deleteMany( query );
	}

	/**
	 * Uses deleteMany, so a query matching several documents removes them all; only a count of
	 * zero is reported as not found.
	 */
	public void delete( Document query, String message, String key ) throws DataNotFoundException {
		DeleteResult result = delete( query );
		if ( result.getDeletedCount() == 0 ) {
			throw new DataNotFoundException( message, key );
		}
	}

	public FindIterable<Document> find( Bson query, Bson projection ) {
		return this.collection.find( query )
				.projection( projection );
	}

	public FindIterable<Document> find( Bson query ) {
		return this.collection.find( query );
	}

	/**
	 * A query matching nothing is not an error here; the caller must check the returned counts.
	 */
	public UpdateResult replace( Bson query, Document document ) throws DataUpdateException {
		try {
			return this.collection.replaceOne( query, document );
		} catch ( Exception exc ) {
			throw new DataUpdateException( exc );
		}
	}

	public void update( Document query, Document update ) throws DataUpdateException {
		update( query, update, new UpdateOptions() );
	}

	/**
	 * Not-found passes through from the four-argument update unchanged; a wrapped failure whose
	 * message marks a duplicate key is rethrown as DuplicateKeyException with dupKeyMessage.
	 */
	public void update( Document query, Document update, String key, String notFoundMessage, String dupKeyMessage ) throws DataNotFoundException, DuplicateKeyException, DataUpdateException {
		try {
			update( query, update, notFoundMessage, key );
		} catch ( DataUpdateException exc ) {
			if ( isDuplicateKey( exc ) ) {
				throw new DuplicateKeyException( dupKeyMessage, key );
			} else {
				throw exc;
			}
		}
	}

	public void update( Document query, Document update, String message, String key ) throws DataUpdateException, DataNotFoundException {
		UpdateResult result = updateWithResult(query, update, new UpdateOptions( ));
		// Checks the matched count, not the modified count, so a match whose values were already
		// equal still counts as found.
		if ( result.getMatchedCount() == 0 ) {
			throw new DataNotFoundException( message, key );
		}
	}

	public void update( Document query, Document update, UpdateOptions options ) throws DataUpdateException {
		UpdateResult result = updateWithResult( query, update, options);
		// An upsert that inserted leaves matched and modified at zero but sets an upserted id, so
		// it is not treated as missing.
		if ( result.getMatchedCount() == 0 && result.getModifiedCount() == 0 && result.getUpsertedId() == null ) {
			String key = buildKey( query );
			String name = getName();
			throw new DataUpdateException( name  + ".notfound", key );
		}
	}

	private String getName( ) {
		MongoNamespace namespace = this.collection.getNamespace();
		return namespace.getCollectionName();
	}

	/**
	 * Writes each entry as name:value plus a space, so {_id: 5, owner: null} gives "_id:5
	 * owner:null " with the trailing space.
	 */
	private static String buildKey( Document query ) {
		StringBuilder keyBuilder = new StringBuilder();
		Set<Entry<String, Object>> entries = query.entrySet();
		for ( Entry<String, Object> entry : entries ) {
			String key = entry.getKey();
			Object value = entry.getValue();
			keyBuilder.append( key );
			keyBuilder.append( ":" );
			keyBuilder.append( value == null ? "null" : value.toString() );
			keyBuilder.append( " " );
		}
		return keyBuilder.toString();
	}

	/**
	 * Any exception from the driver is wrapped in DataUpdateException.
	 */
	public UpdateResult updateWithResult( Bson query, Document update, UpdateOptions options ) throws DataUpdateException {
		try {
			return this.collection.updateMany( query, update, options );
		} catch ( Exception exc ) {
			throw new DataUpdateException( exc );
		}
	}

	/**
	 * True only when the exception message contains E11000, the server's duplicate-key error code;
	 * the check is purely textual.
	 */
	public static boolean isDuplicateKey( DataUpdateException exc ) {
		String message = exc.getMessage();
		return message.contains("E11000");
	}

	public AggregateIterable<Document> aggregate( List<Document> pipeline ) {
			return this.collection.aggregate( pipeline );
	}
	
	public long countDocuments( Bson query ) {
		return this.collection.countDocuments( query );
	}
	
	/**
	 * Upsert is on, so a missing document is inserted. With default options the driver returns the
	 * document as it was before the update, which is null after an insert.
	 */
	public Document findAndUpdate( Document query, Document update ) { 
		return this.collection.findOneAndUpdate( query, update, new FindOneAndUpdateOptions().upsert( true	) );
	}


}
