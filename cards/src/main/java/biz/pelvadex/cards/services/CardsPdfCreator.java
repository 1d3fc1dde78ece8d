/*
 * Renders one card record into a temporary PDF by finding an XML template on the classpath named
 * after the collection. It passes that template to PdfCreator.processTemplate along with the
 * collection's field map and the record's values. The collection and record are fixed at
 * construction, so each instance produces PDFs for that single record.
 */
package biz.pelvadex.cards.services;

import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;

import com.itextpdf.text.DocumentException;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.homelinux.pelvadex.pdf.PdfCreator;
import org.xml.sax.SAXException;

public class CardsPdfCreator {

	private CardCollection collection;
	private CardRecord record;

	public CardsPdfCreator(CardCollection collection, CardRecord record) {
		this.collection = collection;
		this.record = record;
	}

	public File createPdf() throws IOException, DocumentException,
			ParserConfigurationException, SAXException {
		String collName = collection.getName();

		Class<?> thisClass = this.getClass();
		ClassLoader classLoader = thisClass.getClassLoader();
		URL templateUrl = classLoader.getResource(collName + ".xml");

		String id = record.getId();
		// The name joins collection and id, so collection books with id 42 gives
		// books-42-<random>.pdf in the temp directory, and nothing here deletes it.
		File file = File.createTempFile(collName + "-" + id + "-", ".pdf");

		Map<String, Object> map = record.getMap();
		PdfCreator.processTemplate(templateUrl, file, collection.getFields()
				.getMap(), map);

		return file;
	}

}
