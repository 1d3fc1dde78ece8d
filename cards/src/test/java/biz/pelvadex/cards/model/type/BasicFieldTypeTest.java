/*
 * Pins the text conversions of BasicFieldType. getValue parses input text, and getFormattedValue
 * and getCsvValue write values back. Dates are day-month-year, decimals use the Italian format,
 * and null is written as "---". Bad text and missing text raise two different exceptions. One test
 * runs parse and format round trips on four threads at once, to check that concurrent calls do not
 * mix their results.
 */
package biz.pelvadex.cards.model.type;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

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
		// Trace: in "1.234,5" the dot groups thousands and the comma marks decimals, which gives
		// 1234.5. Formatting puts back two decimals, giving "1.234,50".
		Number value = (Number) BasicFieldType.DECIMAL.getValue("Prezzo", "1.234,5");
		assertEquals(1234.5, value.doubleValue());
		assertEquals("1.234,50", BasicFieldType.DECIMAL.getFormattedValue(1234.5));
		assertEquals("1.234,50", BasicFieldType.DECIMAL.getCsvValue(1234.5));
		assertEquals("---", BasicFieldType.DECIMAL.getFormattedValue(null));
	}

	@Test
	void dateIsDayMonthYear() throws Exception {
		Date date = (Date) BasicFieldType.DATE.getValue("Nascita", "25-12-2026");
		// An independent pattern reads the parsed date, so day and month are checked directly and
		// not only through the round trip.
		assertEquals("2026-12-25", new SimpleDateFormat("yyyy-MM-dd").format(date));
		assertEquals("25-12-2026", BasicFieldType.DATE.getFormattedValue(date));
		assertEquals("---", BasicFieldType.DATE.getFormattedValue(null));
	}

	@Test
	void datesAndDecimalsOfConcurrentRequestsStayApart() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Boolean>> results = new ArrayList<>();
		for (int thread = 1; thread <= 4; thread++) {
			// Each thread has its own thousands digit and year. For example, thread 3 at i=5 uses
			// "06-06-2003" and "3.005,05", so a result that carries another thread's value fails
			// the equality.
			int thousands = thread;
			results.add(pool.submit(() -> {
				boolean same = true;
				for (int i = 0; i < 2000; i++) {
					String date = String.format("%02d-%02d-%d", i % 28 + 1, i % 12 + 1, 2000 + thousands);
					String decimal = String.format("%d.%03d,%02d", thousands, i % 1000, i % 100);
					// &= keeps false once any round trip differs, so a single mismatch fails the
					// whole thread.
					same &= date.equals(BasicFieldType.DATE.getFormattedValue(BasicFieldType.DATE.getValue("Data", date)));
					same &= decimal.equals(BasicFieldType.DECIMAL.getFormattedValue(BasicFieldType.DECIMAL.getValue("Importo", decimal)));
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
	void csvTextDoublesTheQuotes() {
		// CSV text is wrapped in quotes and each inner quote is doubled. In the radio case the
		// exported text is the option value, not the key "L".
		assertEquals("\"Anna \"\"Nina\"\"\"", BasicFieldType.TEXTAREA.getCsvValue("Anna \"Nina\""));
		RadioFieldType schermo = new RadioFieldType(new StaticOptionsBuilder(List.of(new BasicChooseOption("L", "15\" pollici"))));
		assertEquals("\"15\"\" pollici\"", schermo.getCsvValue("L"));
	}

	@Test
	void badTextIsAnInvalidParameterValue() {
		for (BasicFieldType type : new BasicFieldType[] { BasicFieldType.INTEGER, BasicFieldType.DECIMAL, BasicFieldType.DATE }) {
			// The exception carries the field name and the raw text, which are used to build the
			// message.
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
