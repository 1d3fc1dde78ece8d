/*
 * Fills placeholder markers in an ODF text document: main loads a sample file, replaces each map
 * key with its value and saves the result under a new name. Replacement goes entry by entry, and
 * each entry repeats a fresh search until its marker no longer appears.
 */
package biz.pelvadex.tools.odf;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.odftoolkit.odfdom.doc.OdfTextDocument;
import org.odftoolkit.odfdom.incubator.search.InvalidNavigationException;
import org.odftoolkit.odfdom.incubator.search.TextNavigation;
import org.odftoolkit.odfdom.incubator.search.TextSelection;

public class OdfHelper {
	public static void main(String[] args) {
		
		Map<String, String> mappaModifiche = new HashMap<String, String>();
		mappaModifiche.put("##Nome##", "Giorgio");
		mappaModifiche.put("##Cognome##", "Chiellini");
		mappaModifiche.put("##Lavoro##", "calciatore");
		mappaModifiche.put("##Squadra##", "Los Angeles Galaxy");
				
		File originale = new File("samples", "originale.odt");
		// Try-with-resources closes the document even when substitution or saving throws.
		try (OdfTextDocument documento = OdfTextDocument.loadDocument(originale)) {
			sostituisciStringhe(documento, mappaModifiche);
			documento.save("modificato.odt");
			
		} catch (InvalidNavigationException exc) {
			System.err.println("Impossibile creare file di output.");
			System.err.println(exc.getMessage());
			
		} catch (Exception exc) {
			System.err.println("Impossibile caricare file di input.");
			System.err.println(exc.getMessage());
			
		}
		
	}
	
	public static void sostituisciStringhe(OdfTextDocument documento, Map<String, String> mappaModifiche) 
			throws InvalidNavigationException {
		// HashMap iteration order is unspecified, so markers are replaced in no fixed sequence.
		for (String daSostituire : mappaModifiche.keySet()) {
			String sostituta = mappaModifiche.get(daSostituire);
			sostituisciStringa(documento, daSostituire, sostituta);
		}
	}
	
	public static void sostituisciStringa(OdfTextDocument documento, String daSostituire, String sostituta) 
			throws InvalidNavigationException {
		// A new search is started after each replacement, until no occurrence is left
		for ( ; ; ) {
			// The search is rebuilt on each pass so that it runs over the text as changed by the
			// previous replacement.
			TextNavigation ricerca = new TextNavigation(daSostituire, documento);
			if (!ricerca.hasNext()) {
				break;
			}
			
			TextSelection item = (TextSelection) ricerca.getCurrentItem();
			item.replaceWith(sostituta);
		}
	}
}
