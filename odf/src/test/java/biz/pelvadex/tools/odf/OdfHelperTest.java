/*
 * Fills the placeholders of a sample text document, saves it to a temporary file and reloads it,
 * so the check covers what was written to disk.
 */
package biz.pelvadex.tools.odf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.odftoolkit.odfdom.doc.OdfTextDocument;

class OdfHelperTest {

	@Test
	void replacesEveryPlaceholderOfTheSample(@TempDir Path dir) throws Exception {
		File modificato = dir.resolve("modificato.odt").toFile();
		// The sample is resolved against the working directory.
		try (OdfTextDocument documento = OdfTextDocument.loadDocument(new File("samples", "originale.odt"))) {
			OdfHelper.sostituisciStringhe(documento, Map.of("##Nome##", "Giorgio", "##Cognome##", "Chiellini",
					"##Lavoro##", "calciatore", "##Squadra##", "Los Angeles Galaxy"));
			documento.save(modificato);
		}
		try (OdfTextDocument documento = OdfTextDocument.loadDocument(modificato)) {
			// The expected string has no separators because DOM getTextContent joins the text of
			// all paragraphs directly. Giorgio appears twice, so a repeated placeholder must be
			// replaced everywhere.
			assertEquals("Gentile Giorgio Chiellini,"
					+ "ci risulta che il suo lavoro sia: calciatore, con la squadra Los Angeles Galaxy."
					+ "Cordiali saluti a Giorgio.", documento.getContentRoot().getTextContent());
		}
	}
}
