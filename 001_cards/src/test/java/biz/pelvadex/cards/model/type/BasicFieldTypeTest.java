package biz.pelvadex.cards.model.type;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

class BasicFieldTypeTest {

	@Test
	void integerParsesAndFormats() throws Exception {
		assertEquals(42, BasicFieldType.INTEGER.getValue("Eta", "42"));
		assertEquals("42", BasicFieldType.INTEGER.getFormattedValue(42));
		assertEquals("---", BasicFieldType.INTEGER.getFormattedValue(null));
	}

	@Test
	void decimalUsesTheItalianFormat() throws Exception {
		Number value = (Number) BasicFieldType.DECIMAL.getValue("Prezzo", "1.234,5");
		assertEquals(1234.5, value.doubleValue());
		assertEquals("1.234,50", BasicFieldType.DECIMAL.getFormattedValue(1234.5));
		assertEquals("1.234,50", BasicFieldType.DECIMAL.getCsvValue(1234.5));
		assertEquals("---", BasicFieldType.DECIMAL.getFormattedValue(null));
	}

	@Test
	void dateIsDayMonthYear() throws Exception {
		Date date = (Date) BasicFieldType.DATE.getValue("Nascita", "25-12-2026");
		assertEquals("2026-12-25", new SimpleDateFormat("yyyy-MM-dd").format(date));
		assertEquals("25-12-2026", BasicFieldType.DATE.getFormattedValue(date));
		assertEquals("---", BasicFieldType.DATE.getFormattedValue(null));
	}

	@Test
	void badTextIsAnInvalidParameterValue() {
		for (BasicFieldType type : new BasicFieldType[] { BasicFieldType.INTEGER, BasicFieldType.DECIMAL, BasicFieldType.DATE }) {
			InvalidParameterValue exc = assertThrows(InvalidParameterValue.class, () -> type.getValue("Campo", "x1"));
			assertEquals("Campo", exc.getName());
			assertEquals("x1", exc.getValue());
		}
	}

	@Test
	void missingValueIsAParameterNotFound() {
		ParameterNotFoundException exc = assertThrows(ParameterNotFoundException.class,
				() -> BasicFieldType.INTEGER.getValue("Eta", null));
		assertEquals("Eta", exc.getName());
	}
}
