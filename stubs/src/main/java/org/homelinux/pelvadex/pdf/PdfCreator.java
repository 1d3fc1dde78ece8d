/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Crea un PDF da un modello XML: ogni figlio &lt;text&gt; della radice diventa un paragrafo col suo testo,
 * ogni &lt;field name="x"/&gt; un paragrafo "etichetta: valore" col valore formattato dal tipo del campo.
 */
public class PdfCreator {

	private PdfCreator() {
	}

	public static void processTemplate(URL template, File out, Map<String, ? extends TypedField> fields,
			Map<String, Object> values) throws IOException, DocumentException, ParserConfigurationException, SAXException {
		org.w3c.dom.Document xml;
		try (InputStream in = template.openStream()) {
			xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		}
		Document pdf = new Document();
		try (OutputStream os = new FileOutputStream(out)) {
			PdfWriter.getInstance(pdf, os);
			pdf.open();
			for (Node node = xml.getDocumentElement().getFirstChild(); node != null; node = node.getNextSibling()) {
				if ("text".equals(node.getNodeName())) {
					pdf.add(new Paragraph(node.getTextContent()));
				} else if ("field".equals(node.getNodeName())) {
					String name = ((Element) node).getAttribute("name");
					TypedField field = fields.get(name);
					String value = field.getType().getFormattedValue(values.get(name));
					pdf.add(new Paragraph(field.getLabel() + ": " + value));
				}
			}
			pdf.close();
		}
	}
}
