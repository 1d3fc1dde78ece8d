/*
 * Drives the web controllers end to end through MockMvc. They run on the Spring context of
 * cards-servlet.xml and on a MongoServer started once for the class from the sample collections
 * file. Within a test every request passes the same MockHttpSession, so the messages a controller
 * records in the session-scoped talkManager can be read back by messages(). setUp empties clienti
 * before each test, so card counts start at zero. The server lives for the whole class and is shut
 * down after the last test.
 */
package biz.pelvadex.cards.web.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.mongocards.dao.MongoDbDao;
import biz.pelvadex.standin.MongoServerStandIn;
import biz.pelvadex.web.widgets.Sentence;
import biz.pelvadex.web.widgets.TalkManager;

import de.bwaldvogel.mongo.MongoServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bson.Document;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit.jupiter.SpringExtension;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

@ExtendWith(SpringExtension.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("file:src/main/webapp/WEB-INF/cards-servlet.xml")
class ControllersTest {

	private static MongoServer server;

	@Autowired
	private WebApplicationContext context;

	@Autowired
	private MongoDbDao dao;

	private MockMvc mvc;
	/**
	 * JUnit creates a new instance for each test, so each test gets a fresh session and starts
	 * with no stored messages.
	 */
	private MockHttpSession session = new MockHttpSession();

	@BeforeAll
	static void start() throws Exception {
		server = MongoServerStandIn.start("../stubs/samples/collections.json");
	}

	@AfterAll
	static void stop() {
		server.shutdownNow();
	}

	@BeforeEach
	void setUp() {
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
		// The empty filter Document matches every card in clienti.
		dao.getCollection("clienti").delete(new Document());
	}

	private List<String> messages() {
		// Spring stores the target of a scoped proxy under "scopedTarget." plus the bean name.
		// Until some request creates it the attribute is null, and that case gives an empty list.
		TalkManager talkManager = (TalkManager) session.getAttribute("scopedTarget.talkManager");
		List<String> messages = new ArrayList<>();
		for (Sentence sentence : talkManager == null ? List.<Sentence>of() : talkManager.getSentences()) {
			// Each message becomes phase:key followed by its params, e.g.
			// "addelement:paramnotvalid[Codice, abc]".
			messages.add(sentence.getPhase() + ":" + sentence.getKey() + sentence.getParams());
		}
		return messages;
	}

	private void addCard(String codice, String nome) throws Exception {
		// fido uses the comma decimal and nascita is day-month-year. Both accepted and refused
		// adds are expected to redirect to the index.
		mvc.perform(post("/app/addelement.srvl").session(session).param("collName", "clienti").param("codice", codice)
				.param("nome", nome).param("fido", "10,5").param("nascita", "01-02-1990").param("note", ""))
				.andExpect(redirectedUrlPattern("/app/index.srvl*"));
	}

	private List<CardRecord> cards() throws Exception {
		return dao.getRecords(dao.getCardCollection("clienti"));
	}

	@Test
	void appIndexListsTheCollections() throws Exception {
		MvcResult result = mvc.perform(get("/app/index.srvl").session(session))
				.andExpect(forwardedUrl("/WEB-INF/jsp/app/index.jsp")).andReturn();
		@SuppressWarnings("unchecked")
		List<CardCollection> collections = (List<CardCollection>) result.getModelAndView().getModel().get("collections");
		assertEquals(List.of("clienti"), collections.stream().map(CardCollection::getName).collect(Collectors.toList()));
	}

	@Test
	void addsCardsAndListsThemPageByPage() throws Exception {
		mvc.perform(get("/app/addelement.srvl").session(session).param("collName", "clienti"))
				.andExpect(view().name("app/addelement")).andExpect(model().attributeExists("collection", "record"));
		for (int codice = 1; codice <= 6; codice++) {
			addCard(String.valueOf(codice), "Cliente " + codice);
		}
		// The stored fido is the number 10.5, so the form text was parsed before the insert.
		assertEquals(10.5, cards().get(0).getMap().get("fido"));

		MvcResult first = mvc.perform(get("/app/collection.srvl").session(session).param("collName", "clienti"))
				.andExpect(view().name("app/collection"))
				.andExpect(model().attribute("hasnext", true)).andExpect(model().attribute("hasprev", false)).andReturn();
		// Six cards split into 5 on page 0 and 1 on page 1. hasnext and hasprev follow from that
		// split.
		assertEquals(5, ((List<?>) first.getModelAndView().getModel().get("records")).size());
		MvcResult second = mvc.perform(get("/app/collection.srvl").session(session).param("collName", "clienti").param("page", "1"))
				.andExpect(model().attribute("hasnext", false)).andExpect(model().attribute("hasprev", true)).andReturn();
		assertEquals(1, ((List<?>) second.getModelAndView().getModel().get("records")).size());
	}

	@Test
	void badValuesAreRefusedWithAMessage() throws Exception {
		addCard("abc", "Anna");
		// codice must be an integer, so "abc" is refused. The params of the message are the field
		// label and the bad value.
		assertEquals(List.of("addelement:paramnotvalid[Codice, abc]"), messages());
		addCard("1", "");
		assertEquals(List.of("addelement:paramnotvalid[Nome, ]"), messages());
		// Neither refused card reached the database.
		assertEquals(0, cards().size());
	}

	@Test
	void deletesACardAfterConfirmation() throws Exception {
		addCard("1", "Anna");
		String id = cards().get(0).getId();
		// The GET only shows a confirmation page with the record; the card is removed by the POST.
		mvc.perform(get("/app/deleteelement.srvl").session(session).param("collName", "clienti").param("id", id))
				.andExpect(view().name("app/deleteelement")).andExpect(model().attributeExists("record"));
		mvc.perform(post("/app/deleteelement.srvl").session(session).param("collName", "clienti").param("id", id))
				.andExpect(redirectedUrl("/app/index.srvl?collName=clienti&id=" + id));
		assertEquals(0, cards().size());
	}

	@Test
	void unknownCollectionGoesBackToTheIndex() throws Exception {
		mvc.perform(get("/app/collection.srvl").session(session).param("collName", "nessuna"))
				.andExpect(redirectedUrl("/app/index.srvl"));
		assertEquals(List.of("collection:collection.notfound[nessuna]"), messages());
	}

	@Test
	void adminCreatesAndDeletesCollections() throws Exception {
		mvc.perform(get("/admin/createcollection.srvl").session(session)).andExpect(view().name("admin/createcollection"));
		// The POST parameter here is collname in lower case, while the GET pages take collName.
		mvc.perform(post("/admin/createcollection.srvl").session(session).param("collname", "fornitori"))
				.andExpect(redirectedUrl("/admin/index.srvl"));
		MvcResult index = mvc.perform(get("/admin/index.srvl").session(session)).andExpect(view().name("admin/index")).andReturn();
		// Two collections are now listed: clienti and fornitori.
		assertEquals(2, ((List<?>) index.getModelAndView().getModel().get("collections")).size());

		// Creating the same name again keeps the user on the form, puts the name back in the model
		// and records duplicatekey.
		mvc.perform(post("/admin/createcollection.srvl").session(session).param("collname", "fornitori"))
				.andExpect(view().name("admin/createcollection"))
				.andExpect(model().attribute("collection", Map.of("name", "fornitori")));
		assertEquals(List.of("createcollection:createcollection.duplicatekey[]"), messages());
		// An empty name is refused with its own emptyname message.
		mvc.perform(post("/admin/createcollection.srvl").session(session).param("collname", ""))
				.andExpect(view().name("admin/createcollection"));
		assertEquals(List.of("createcollection:createcollection.emptyname[]"), messages());

		mvc.perform(get("/admin/deletecollection.srvl").session(session).param("collName", "fornitori"))
				.andExpect(view().name("admin/deletecollection")).andExpect(model().attributeExists("collection"));
		mvc.perform(post("/admin/deletecollection.srvl").session(session).param("collname", "fornitori"))
				.andExpect(redirectedUrl("/admin/index.srvl"));
		// Once the collection is deleted, opening it again redirects to the admin index and
		// records collection.notfound.
		mvc.perform(get("/admin/deletecollection.srvl").session(session).param("collName", "fornitori"))
				.andExpect(redirectedUrl("/admin/index.srvl"));
		assertEquals(List.of("deletecollection:collection.notfound[fornitori]"), messages());
	}

	@Test
	void adminShowsTheFieldsAndLooksThemUp() throws Exception {
		mvc.perform(get("/admin/editcollection.srvl").session(session).param("collName", "clienti"))
				.andExpect(view().name("admin/editcollection")).andExpect(model().attributeExists("collection"));
		mvc.perform(get("/admin/createfield.srvl").session(session).param("collName", "clienti"))
				.andExpect(view().name("admin/createfield"));
		// An existing field name redirects with no message. An unknown name also redirects, but
		// records field.notfound.
		mvc.perform(post("/admin/createfield.srvl").session(session).param("collname", "clienti").param("fieldname", "nome"))
				.andExpect(redirectedUrl("/admin/index.srvl"));
		assertEquals(List.of(), messages());
		mvc.perform(post("/admin/createfield.srvl").session(session).param("collname", "clienti").param("fieldname", "zzz"))
				.andExpect(redirectedUrl("/admin/index.srvl"));
		assertEquals(List.of("createfield:field.notfound[zzz]"), messages());
	}
}
