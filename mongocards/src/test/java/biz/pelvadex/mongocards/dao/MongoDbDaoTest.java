/*
 * Tests MongoDbDao against a MongoServer restarted before each test from the sample collections
 * file. The tests cover creating, listing and deleting collections, reading typed field
 * definitions, and inserting, partly updating and deleting cards. They also cover paging,
 * filtering by parameter fields and unique indices. insert() starts each record with a null id and
 * returns it after insertRecord has filled the id in.
 */
package biz.pelvadex.mongocards.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.pelvadex.cards.dao.BasicCardRecord;
import biz.pelvadex.cards.dao.StaticCardCollection;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.CardFields;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.cards.model.type.BasicFieldType;
import biz.pelvadex.standin.MongoServerStandIn;
import biz.pelvadex.web.controllers.FieldChecker;

import de.bwaldvogel.mongo.MongoServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.homelinux.pelvadex.db.DataNotFoundException;
import org.homelinux.pelvadex.db.DuplicateKeyException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MongoDbDaoTest {

	private MongoServer server;
	private MongoDbDao dao;

	@BeforeEach
	void start() throws Exception {
		server = MongoServerStandIn.start("../stubs/samples/collections.json");
		dao = new MongoDbDao("cards");
	}

	@AfterEach
	void stop() {
		dao.close();
		server.shutdownNow();
	}

	private CardRecord insert(CardCollection clienti, int codice, String nome) throws DuplicateKeyException {
		// The id is null at this point; insertsGetsUpdatesAndDeletesACard relies on insertRecord
		// setting it on this same record.
		CardRecord record = new BasicCardRecord(null);
		record.put("codice", codice);
		record.put("nome", nome);
		dao.insertRecord(clienti, record);
		return record;
	}

	@Test
	void createsListsAndDeletesCollections() throws Exception {
		dao.createCollection("articoli");
		DuplicateKeyException exc = assertThrows(DuplicateKeyException.class, () -> dao.createCollection("articoli"));
		// The message is a text key, and the next tests check keys the same way.
		assertEquals("collections.duplicatekey", exc.getMessage());

		List<String> names = new ArrayList<>();
		for (CardCollection collection : dao.getCardCollections()) {
			names.add(collection.getName());
		}
		// articoli is listed before clienti even though it was created after it.
		assertEquals(List.of("articoli", "clienti"), names);

		dao.deleteCollection(dao.getCardCollection("articoli"));
		DataNotFoundException notFound = assertThrows(DataNotFoundException.class, () -> dao.getCardCollection("articoli"));
		assertEquals("collection.notfound", notFound.getMessage());
	}

	@Test
	void readsTheTypedFields() throws Exception {
		CardCollection clienti = dao.getCardCollection("clienti");
		// The page size and the field definitions come from the sample file.
		assertEquals(5, clienti.getPageSize());
		Map<String, CardField> fields = clienti.getFields().getMap();
		assertEquals(List.of("codice", "nome", "fido", "nascita", "note"), new ArrayList<>(fields.keySet()));
		CardField codice = fields.get("codice");
		assertEquals(BasicFieldType.INTEGER, codice.getType());
		assertTrue(codice.isIndex());
		assertEquals(1, codice.getOrder());
		assertEquals(FieldChecker.NOT_EMPTY, fields.get("nome").getChecker());
		assertEquals(BasicFieldType.DATE, fields.get("nascita").getType());
		// Only codice, nome and fido are listable; nascita and note are left out.
		assertEquals(List.of("codice", "nome", "fido"), new ArrayList<>(clienti.getListableFields().getMap().keySet()));
	}

	@Test
	void insertsGetsUpdatesAndDeletesACard() throws Exception {
		CardCollection clienti = dao.getCardCollection("clienti");
		String id = insert(clienti, 7, "Anna").getId();
		assertEquals("Anna", dao.getRecord(clienti, id).getMap().get("nome"));

		// The update record carries only nome. codice keeps its value, so updateRecord changes the
		// given fields and leaves the others alone.
		CardRecord changed = new BasicCardRecord(id);
		changed.put("nome", "Bea");
		dao.updateRecord(clienti, changed);
		CardRecord read = dao.getRecord(clienti, id);
		assertEquals("Bea", read.getMap().get("nome"));
		assertEquals(7, read.getMap().get("codice"));

		dao.deleteRecord(clienti, id);
		DataNotFoundException exc = assertThrows(DataNotFoundException.class, () -> dao.getRecord(clienti, id));
		// Reading a deleted card reports record.notfound.
		assertEquals("record.notfound", exc.getMessage());
	}

	@Test
	void pagesAreSortedByTheOrderFields() throws Exception {
		CardCollection clienti = dao.getCardCollection("clienti");
		// The cards are inserted from 12 down to 1, so the pages can only start at codice 1 if
		// they follow the order fields rather than insertion order.
		for (int codice = 12; codice > 0; codice--) {
			insert(clienti, codice, "cliente " + codice);
		}
		List<CardRecord> first = dao.getRecords(clienti, 0);
		// Trace with pages of 5: page 0 returns 6 cards, one past the page. Page 2 starts at the
		// eleventh card and holds the last two.
		assertEquals(6, first.size());
		assertEquals(1, first.get(0).getMap().get("codice"));
		List<CardRecord> last = dao.getRecords(clienti, 2);
		assertEquals(2, last.size());
		assertEquals(11, last.get(0).getMap().get("codice"));
		// Without a page argument every card is returned.
		assertEquals(12, dao.getRecords(clienti).size());
		assertEquals(1, dao.countRecords(clienti, Map.of("nome", "cliente 3")));
	}

	@Test
	void parameterFieldsFilterTheCards() throws Exception {
		Map<String, CardField> fields = new LinkedHashMap<>();
		StaticCardCollection.addParameterField(fields, "reparto", "Reparto", "", false, true, 0, BasicFieldType.TEXT, FieldChecker.NONE);
		StaticCardCollection.addField(fields, "nome", "Nome", false, true, 0, BasicFieldType.TEXT, FieldChecker.NONE);
		CardCollection persone = new StaticCardCollection("persone", "Persone", new CardFields(fields), 10);
		for (String reparto : List.of("vendite", "acquisti", "vendite")) {
			CardRecord record = new BasicCardRecord(null);
			record.put("reparto", reparto);
			dao.insertRecord(persone, record);
		}
		// Filtering by reparto gives two vendite cards, one acquisti card and none for an unknown
		// value. The unfiltered call returns all three.
		assertEquals(2, dao.getRecords(persone, Map.of("reparto", "vendite")).size());
		assertEquals(1, dao.getRecords(persone, Map.of("reparto", "acquisti"), 0).size());
		assertEquals(Collections.emptyList(), dao.getRecords(persone, Map.of("reparto", "altro")));
		assertEquals(3, dao.getRecords(persone).size());
	}

	@Test
	void ensureIndicesRefusesASecondEqualCard() throws Exception {
		CardCollection clienti = dao.getCardCollection("clienti");
		// codice is marked as an index field, so after ensureIndices a second card with codice 1
		// is refused even though its nome differs.
		dao.ensureIndices(clienti);
		insert(clienti, 1, "Anna");
		DuplicateKeyException exc = assertThrows(DuplicateKeyException.class, () -> insert(clienti, 1, "Bea"));
		// The message key is built from the collection name, here clienti.duplicatekey.
		assertEquals("clienti.duplicatekey", exc.getMessage());
	}
}
