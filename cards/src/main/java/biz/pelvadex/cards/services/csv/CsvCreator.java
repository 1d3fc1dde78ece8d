/*
 * Exports card records as a semicolon-separated CSV temp file. It writes one header row of field
 * labels, then one row per record holding its id, each field's value converted by that field's
 * type, and an edit link. Header and data rows keep the same column order because both iterate the
 * collection's fields in turn. The link comes from the base URL held in the parameters record.
 */
package biz.pelvadex.cards.services.csv;

import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.CardFields;
import biz.pelvadex.cards.model.CardRecord;
import biz.pelvadex.cards.model.type.FieldType;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.homelinux.pelvadex.csv.CsvWriter;

public class CsvCreator {

	private CardCollection collection;
	private List<CardRecord> records;
	private CardRecord parameters;

	public CsvCreator(CardCollection collection, List<CardRecord> records,
			CardRecord parameters) {
		this.collection = collection;
		this.records = records;
		this.parameters = parameters;
	}

	public File createCsv() throws IOException {
		String collName = collection.getName();
		File file = File.createTempFile(collName + "-", ".csv");
		CsvWriter writer = new CsvWriter("", ";");
		try {
			writer.setFile(file);
			try {
				printHeaders(writer, collection);
				for (CardRecord record : records) {
					printRow(writer, collection, record, parameters);
				}
			} finally {
				// Closing in finally releases the writer even when a row fails, and any
				// IOException from writing or closing still reaches the outer catch.
				writer.close();
			}
		} catch (IOException e) {
			// A failed export removes the partial file before rethrowing, so the caller gets
			// either a complete file or the exception.
			file.delete();
			throw e;
		}
		return file;
	}

	private static void printHeaders(CsvWriter writer, CardCollection collection)
			throws IOException {
		CardFields fields = collection.getFields();
		// Two extra cells: index 0 holds the id and the last holds the edit link, so with 3 fields
		// each row has 5 cells.
		String[] row = new String[fields.size() + 2];
		row[0] = "id";
		int index = 1;
		for (CardField field : fields) {
			String label = field.getLabel();
			row[index++] = label;
		}
		row[index++] = "link di modifica";

		writer.writeRow(row);
	}

	private static void printRow(CsvWriter writer, CardCollection collection,
			CardRecord record, CardRecord parameters) throws IOException {
		Map<String, Object> map = record.getMap();
		CardFields fields = collection.getFields();
		String[] row = new String[fields.size() + 2];
		String id = record.getId();
		row[0] = id;
		int index = 1;
		for (CardField field : fields) {
			FieldType type = field.getType();
			String name = field.getName();
			Object value = map.get(name);
			String stringValue = type.getCsvValue(value);
			row[index++] = stringValue;
		}
		row[index++] = getUrl(id, collection.getName(), parameters);

		writer.writeRow(row);
	}

	private static String getUrl(String id, String collectionName,
			CardRecord parameters) {
		Map<String, Object> map = parameters.getMap();
		// No slash is inserted, so baseurl must end with one; with baseurl B/, collection books
		// and id 7 the cell reads B/edit.srvl?collName=books&id=7.
		String baseUrl = (String) map.get("baseurl");
		return baseUrl + "edit.srvl?collName=" + collectionName + "&id="
				+ id;
	}
}
