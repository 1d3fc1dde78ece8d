/*
 * Tests CardsDaoHelper.buildRecord, which turns request parameters into a typed record for a
 * collection's fields. The collection() and params() fixtures give four fields: a checked text, an
 * integer, a heading and a relation formula. One test traces a valid request and the other traces
 * the NOT_EMPTY refusal.
 */
package biz.pelvadex.cards.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import biz.pelvadex.cards.dao.formulae.RelationFormula;
import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.CardFields;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.cards.model.type.BasicFieldType;
import biz.pelvadex.web.controllers.FieldChecker;
import biz.pelvadex.web.controllers.InvalidParameterValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CardsDaoHelperTest {

	/**
	 * rif has no request parameter, so its value can only come from RelationFormula, which the
	 * first test expects to copy the record id "abc".
	 */
	private static StaticCardCollection collection() {
		Map<String, CardField> fields = new LinkedHashMap<>();
		StaticCardCollection.addField(fields, "nome", "Nome", false, true, 0, BasicFieldType.TEXT, FieldChecker.NOT_EMPTY);
		StaticCardCollection.addField(fields, "eta", "Eta", false, true, 0, BasicFieldType.INTEGER, FieldChecker.NONE);
		StaticCardCollection.addField(fields, "titolo", "Titolo", BasicFieldType.HEADING);
		StaticCardCollection.addField(fields, "rif", "Riferimento", false, 0, true, BasicFieldType.TEXT, new RelationFormula());
		return new StaticCardCollection("persone", "Persone", new CardFields(fields), 10);
	}

	private static Map<String, String> params(String nome) {
		Map<String, String> params = new HashMap<>();
		params.put("id", "abc");
		params.put("nome", nome);
		params.put("eta", "42");
		// titolo is sent on purpose: the HEADING field must still not end up in the record map.
		params.put("titolo", "ignorato");
		return params;
	}

	@Test
	void buildRecordTypesValuesAndComputesFormulae() throws Exception {
		CardRecord record = CardsDaoHelper.buildRecord(collection(), params("Anna"));
		assertEquals("abc", record.getId());
		assertEquals("Anna", record.getMap().get("nome"));
		// The text "42" comes back as an Integer, so the INTEGER type did the parsing.
		assertEquals(42, record.getMap().get("eta"));
		assertEquals("abc", record.getMap().get("rif"));
		assertFalse(record.getMap().containsKey("titolo"));
	}

	@Test
	void notEmptyCheckerRefusesAnEmptyValue() {
		InvalidParameterValue exc = assertThrows(InvalidParameterValue.class,
				() -> CardsDaoHelper.buildRecord(collection(), params("")));
		// The exception names the field by its label "Nome", not by its key "nome".
		assertEquals("Nome", exc.getName());
		assertEquals("", exc.getValue());
	}
}
