/*
 * Tests the helpers of the mongo module. buildDocument turns an XML element into a BSON Document
 * through field parsers keyed by tag. The date parser is run by several threads at once, and
 * buildIntervalQuery's time window is checked. DefaultMongoDbDao's createDocument and insert are
 * checked for which exception each situation raises. The DAO tests start a MongoServer with
 * MongoServerStandIn.start and stop it in finally, so a failed assertion still frees it.
 */
package biz.pelvadex.mongo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.pelvadex.mongo.parser.ArrayFieldParser;
import biz.pelvadex.mongo.parser.DateFieldParser;
import biz.pelvadex.mongo.parser.DefaultFieldParser;
import biz.pelvadex.mongo.parser.DoubleFieldParser;
import biz.pelvadex.mongo.parser.IntegerFieldParser;
import biz.pelvadex.standin.MongoServerStandIn;

import com.mongodb.MongoClientURI;
import com.mongodb.client.model.IndexOptions;

import de.bwaldvogel.mongo.MongoServer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.xml.parsers.DocumentBuilderFactory;

import org.bson.Document;
import org.homelinux.pelvadex.db.DataNotFoundException;
import org.homelinux.pelvadex.db.DuplicateKeyException;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class BasicMongoHelperTest {

	@Test
	void buildDocumentAppliesTheFieldParsers() throws Exception {
		String xml = "<persona><nome>Anna</nome><eta>42</eta><peso>61.5</peso><nascita>2000-01-31</nascita>"
				+ "<tel>1</tel><tel>2</tel><altezza>alta</altezza><indirizzo><via>Roma</via></indirizzo></persona>";
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		// The map is keyed by XML tag, and each parser names the Document field the value goes to.
		Map<String, FieldParser> changes = new HashMap<>();
		changes.put("nome", new DefaultFieldParser("name"));
		changes.put("eta", new IntegerFieldParser("age"));
		changes.put("peso", new DoubleFieldParser("weight"));
		changes.put("nascita", new DateFieldParser("birth"));
		changes.put("tel", new ArrayFieldParser("phones"));
		changes.put("altezza", new IntegerFieldParser("height"));

		Document document = BasicMongoHelper.buildDocument(root, changes);

		assertEquals("Anna", document.get("name"));
		assertEquals(42, document.get("age"));
		assertEquals(61.5, document.get("weight"));
		assertEquals("2000-01-31", new SimpleDateFormat("yyyy-MM-dd").format((Date) document.get("birth")));
		// The repeated tel tags are gathered into one list under phones.
		assertEquals(Arrays.asList("1", "2"), document.get("phones"));
		// altezza holds "alta", which is not a number. The test expects the text to be kept under
		// the new name instead of an exception being raised.
		assertEquals("alta", document.get("height"));
		// A tag with no parser keeps its own name, and a nested element becomes a nested Document.
		assertEquals(new Document("via", "Roma"), document.get("indirizzo"));
		// With a null parser map the tags keep their own names, so nome is found unchanged.
		assertEquals("Anna", BasicMongoHelper.buildDocument(root, null).get("nome"));
		// An element with no children gives an empty Document.
		assertEquals(new Document(), BasicMongoHelper.buildDocument(root.getOwnerDocument().createElement("vuota"), changes));
	}

	@Test
	void datesParsedByConcurrentThreadsStayApart() throws Exception {
		DateFieldParser parser = new DateFieldParser("birth");
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Boolean>> results = new ArrayList<>();
		// Each of the four threads parses a different year through one shared parser instance, so
		// any mixing between threads shows up as a wrong year.
		for (int year = 2001; year <= 2004; year++) {
			String date = year + "-06-15";
			results.add(pool.submit(() -> {
				// The checking format is created in each thread because SimpleDateFormat is not
				// thread-safe.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				boolean same = true;
				for (int i = 0; i < 2000; i++) {
					same &= date.equals(format.format((Date) parser.getValue(date)));
				}
				return same;
			}));
		}
		for (Future<Boolean> result : results) {
			assertTrue(result.get());
		}
		pool.shutdown();
	}

	@Test
	void intervalQuerySpansTheHoursBeforeAndAfter() {
		// Trace: with 3 hours the window reaches 3 × 3,600,000 = 10,800,000 ms to each side of the
		// date. Since $gt and $lt are strict, both ends are excluded.
		Date date = new Date(1_000_000_000_000L);
		Document query = BasicMongoHelper.buildIntervalQuery(date, 3);
		assertEquals(new Date(date.getTime() - 3 * 3_600_000L), query.get("$gt"));
		assertEquals(new Date(date.getTime() + 3 * 3_600_000L), query.get("$lt"));
	}

	@Test
	void createDocumentWantsExactlyOneDocument() throws Exception {
		MongoServer server = MongoServerStandIn.start(null);
		try (DefaultMongoDbDao dao = new DefaultMongoDbDao(new MongoClientURI("mongodb://localhost"), "test")) {
			MongoDaoCollection col = dao.getCollection("persone");
			col.insert(new Document("nome", "Anna"));
			col.insert(new Document("nome", "Anna"));
			// The creator returns the found document unchanged, so only the outcome of the lookup
			// is tested.
			DocumentCreator<Document> creator = document -> document;

			// No match raises DataNotFoundException whose message is the key passed in. The two
			// Anna documents, a double match, raise MongoDbDaoException instead.
			DataNotFoundException exc = assertThrows(DataNotFoundException.class,
					() -> DefaultMongoDbDao.createDocument(col, new Document("nome", "Bea"), creator, "persona.notfound"));
			assertEquals("persona.notfound", exc.getMessage());
			assertThrows(MongoDbDaoException.class,
					() -> DefaultMongoDbDao.createDocument(col, new Document("nome", "Anna"), creator, "persona.notfound"));
		} finally {
			server.shutdownNow();
		}
	}

	@Test
	void insertReportsADuplicateKeyOnlyForADuplicateKey() throws Exception {
		MongoServer server = MongoServerStandIn.start(null);
		try (DefaultMongoDbDao dao = new DefaultMongoDbDao(new MongoClientURI("mongodb://localhost"), "test")) {
			MongoDaoCollection col = dao.getCollection("persone");
			// The unique index on nome is what turns the second insert into a duplicate.
			col.createIndex(new Document("nome", 1), new IndexOptions().unique(true));
			col.insert(new Document("nome", "Anna"), "persona.duplicata", "Anna");
			DuplicateKeyException exc = assertThrows(DuplicateKeyException.class,
					() -> col.insert(new Document("nome", "Anna"), "persona.duplicata", "Anna"));
			assertEquals("persona.duplicata", exc.getMessage());
			// A dotted field name is expected to fail with IllegalArgumentException, not to be
			// reported as a duplicate key.
			assertThrows(IllegalArgumentException.class,
					() -> col.insert(new Document("nome.cognome", "Bea Neri"), "persona.duplicata", "Bea Neri"));
		} finally {
			server.shutdownNow();
		}
	}
}
