/*
 * Stand-in del server MongoDB (nessun server MongoDB e' pacchettizzato per queste macchine):
 * avvia MongoServer di de.bwaldvogel con backend in memoria su localhost:27017, finche' non viene fermato.
 * Con un file JSON (un array di documenti) ne inserisce prima i documenti nel database "cards",
 * collezione "collections", come farebbe mongoimport.
 */
package biz.pelvadex.standin;

import com.mongodb.MongoClient;
import com.mongodb.client.MongoCollection;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bson.BsonArray;
import org.bson.BsonDocument;
import org.bson.BsonValue;

public class MongoServerStandIn {

	public static final int PORT = 27017;

	private MongoServerStandIn() {
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		start(args.length > 0 ? args[0] : null);
		System.out.println("MongoDB stand-in su localhost:" + PORT);
		Thread.currentThread().join();
	}

	/**
	 * avvia il server e, se dato, carica il file JSON nella collezione cards.collections
	 * @param jsonFile percorso del file, o null
	 * @return il server avviato
	 */
	public static MongoServer start(String jsonFile) throws IOException {
		// Data lives only in memory and is gone at shutdown, unlike a MongoDB server, which keeps
		// it on disk.
		MongoServer server = new MongoServer(new MemoryBackend());
		server.bind("localhost", PORT);
		if (jsonFile != null) {
			String json = new String(Files.readAllBytes(Paths.get(jsonFile)), StandardCharsets.UTF_8);
			try (MongoClient client = new MongoClient("localhost", PORT)) {
				MongoCollection<BsonDocument> collections = client.getDatabase("cards")
						.getCollection("collections", BsonDocument.class);
				for (BsonValue document : BsonArray.parse(json)) {
					collections.insertOne(document.asDocument());
				}
			}
		}
		return server;
	}
}
