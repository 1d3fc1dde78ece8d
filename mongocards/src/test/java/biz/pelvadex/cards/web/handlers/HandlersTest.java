/*
 * Exercises the card handlers, CSV and PDF export, and the option builders. They run on a
 * dipendenti collection declared in code and on a MongoServer started before each test and shut
 * down after it. dipendenti has reparto as a parameter field, nome with order 1, stipendio as a
 * decimal and creata filled by NowFormula, with pages of two. add() and list() run the add and
 * list handlers and read the new id or the page of records back from the ModelMap.
 */
package biz.pelvadex.cards.web.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.pelvadex.cards.dao.BasicCardRecord;
import biz.pelvadex.cards.dao.ChooseCollection;
import biz.pelvadex.cards.dao.StaticCardCollection;
import biz.pelvadex.cards.dao.formulae.NowFormula;
import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.CardFields;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.cards.model.type.BasicChooseOption;
import biz.pelvadex.cards.model.type.BasicFieldType;
import biz.pelvadex.cards.model.type.ChooseOption;
import biz.pelvadex.cards.model.type.DaoOptionsBuilder;
import biz.pelvadex.cards.model.type.RadioFieldType;
import biz.pelvadex.cards.model.type.StaticOptionsBuilder;
import biz.pelvadex.cards.services.CardsPdfCreator;
import biz.pelvadex.cards.services.csv.CsvCreator;
import biz.pelvadex.mongocards.dao.MongoDbDao;
import biz.pelvadex.standin.MongoServerStandIn;
import biz.pelvadex.web.controllers.FieldChecker;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import de.bwaldvogel.mongo.MongoServer;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.ui.ModelMap;

class HandlersTest {

	private MongoServer server;
	private MongoDbDao dao;
	private StaticCardCollection dipendenti;

	@BeforeEach
	void start() throws Exception {
		server = MongoServerStandIn.start(null);
		dao = new MongoDbDao("cards");
		Map<String, CardField> fields = new LinkedHashMap<>();
		// reparto is a parameter field: the list handler filters cards by its request value, as
		// listFiltersByTheParameterPageByPage shows.
		StaticCardCollection.addParameterField(fields, "reparto", "Reparto", "Reparto", false, true, 0, BasicFieldType.TEXT, FieldChecker.NONE);
		// Order 1 on nome sorts lists by name, so the vendite cards come back as Anna, Bruno,
		// Carla even though Carla was inserted first.
		StaticCardCollection.addField(fields, "nome", "Nome", false, true, 1, BasicFieldType.TEXT, FieldChecker.NOT_EMPTY);
		StaticCardCollection.addField(fields, "stipendio", "Stipendio", false, true, 0, BasicFieldType.DECIMAL, FieldChecker.NONE);
		// creata is filled by NowFormula when the card is stored; the request never carries it.
		StaticCardCollection.addField(fields, "creata", "Creata il", true, 0, true, BasicFieldType.DATE, new NowFormula());
		// A page size of 2 is what splits the three vendite cards into a page of two and a page of
		// one.
		dipendenti = new StaticCardCollection("dipendenti", "Dipendenti", new CardFields(fields), 2);
	}

	@AfterEach
	void stop() {
		dao.close();
		server.shutdownNow();
	}

	private String add(String reparto, String nome) throws Exception {
		ModelMap model = new ModelMap();
		// stipendio "1.500" means 1500 in the Italian format. The handler leaves the new card's id
		// in the model under "id".
		new DefaultAddPostHandler<>(dao).execute(dipendenti, Map.of("reparto", reparto, "nome", nome, "stipendio", "1.500"), null, model, "ok");
		return (String) model.get("id");
	}

	@SuppressWarnings("unchecked")
	private List<CardRecord> list(String reparto, String page, ModelMap model) throws Exception {
		new DefaultListElementsHandler(dao).execute(dipendenti, Map.of("reparto", reparto, "page", page), null, model, "ok");
		return (List<CardRecord>) model.get("records");
	}

	@Test
	void editChangesTheCardInTheDatabase() throws Exception {
		String id = add("vendite", "Anna");
		new DefaultEditPostHandler<>(dao).execute(dipendenti,
				Map.of("id", id, "reparto", "vendite", "nome", "Anna Rossi", "stipendio", "1.650,50"), null, new ModelMap(), "ok");
		Map<String, Object> card = dao.getRecord(dipendenti, id).getMap();
		assertEquals("Anna Rossi", card.get("nome"));
		assertEquals(1650.5, card.get("stipendio"));
	}

	@Test
	void listFiltersByTheParameterPageByPage() throws Exception {
		for (String nome : List.of("Carla", "Anna", "Bruno")) {
			add("vendite", nome);
		}
		// The acquisti card must not appear in any vendite page.
		add("acquisti", "Dario");
		ModelMap model = new ModelMap();
		List<CardRecord> first = list("vendite", "0", model);
		assertEquals(List.of("Anna", "Bruno"), List.of(first.get(0).getMap().get("nome"), first.get(1).getMap().get("nome")));
		assertEquals(true, model.get("hasnext"));
		assertTrue(first.get(0).getMap().get("creata") instanceof Date);
		List<CardRecord> second = list("vendite", "1", new ModelMap());
		assertEquals(1, second.size());
		assertEquals("Carla", second.get(0).getMap().get("nome"));
	}

	@Test
	void exportsTheCardsToCsv() throws Exception {
		String id = add("vendite", "Anna \"Nina\"");
		List<CardRecord> records = list("vendite", "0", new ModelMap());
		// The record passed as third argument supplies the baseurl that starts each edit link.
		File csv = new CsvCreator(dipendenti, records, new BasicCardRecord(null, Map.of("baseurl", "http://localhost:8080/app/"))).createCsv();
		List<String> lines = Files.readAllLines(csv.toPath());
		csv.delete();
		String oggi = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		// The header row holds id, each field label, then the link column. Text values are quoted
		// with their inner quotes doubled, the decimal is formatted without quotes, and creata
		// shows today.
		assertEquals(List.of("id;Reparto;Nome;Stipendio;Creata il;link di modifica",
				id + ";\"vendite\";\"Anna \"\"Nina\"\"\";1.500,00;" + oggi + ";http://localhost:8080/app/edit.srvl?collName=dipendenti&id=" + id), lines);
	}

	@Test
	void printsACardToPdf() throws Exception {
		add("vendite", "Anna");
		// The expected PDF text shows only nome and stipendio under its title, not reparto or
		// creata.
		File pdf = new CardsPdfCreator(dipendenti, list("vendite", "0", new ModelMap()).get(0)).createPdf();
		PdfReader reader = new PdfReader(pdf.getPath());
		String text = PdfTextExtractor.getTextFromPage(reader, 1);
		reader.close();
		pdf.delete();
		assertEquals("Scheda dipendente\nNome: Anna\nStipendio: 1.500,00", text);
	}

	@Test
	void chooseTypesShowTheOptionValue() throws Exception {
		RadioFieldType sesso = new RadioFieldType(new StaticOptionsBuilder(List.of(new BasicChooseOption("M", "Maschio"))));
		assertEquals("Maschio", sesso.getFormattedValue("M"));
		// A key with no matching option formats as "---".
		assertEquals("---", sesso.getFormattedValue("X"));

		// A ChooseCollection declared inside the test names the fields that give each option's key
		// and its shown value.
		class Reparti extends StaticCardCollection implements ChooseCollection {
			Reparti() {
				super("reparti", "Reparti", new CardFields(new LinkedHashMap<>()), 10);
			}

			public String getKeyField() {
				return "codice";
			}

			public String getValueField() {
				return "nome";
			}
		}
		Reparti reparti = new Reparti();
		// The option record is inserted through the DAO so that DaoOptionsBuilder reads it back;
		// codice 7 comes out as key "7".
		dao.insertRecord(reparti, new BasicCardRecord(null, new LinkedHashMap<>(Map.of("codice", 7, "nome", "Vendite"))));
		List<String> options = new ArrayList<>();
		for (Iterator<ChooseOption> iterator = new DaoOptionsBuilder(dao, reparti).getOptions(); iterator.hasNext();) {
			ChooseOption option = iterator.next();
			options.add(option.getKey() + "=" + option.getValue());
		}
		assertEquals(List.of("7=Vendite"), options);
	}
}
