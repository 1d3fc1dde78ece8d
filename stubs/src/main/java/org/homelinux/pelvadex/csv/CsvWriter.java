/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.csv;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Scrive righe CSV: ogni cella racchiusa nel delimitatore, le celle unite dal separatore, una riga per linea.
 */
public class CsvWriter {

	private final String delimiter;
	private final String separator;
	private Writer writer;

	public CsvWriter(String delimiter, String separator) {
		this.delimiter = delimiter;
		this.separator = separator;
	}

	public void setFile(File file) throws IOException {
		this.writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8);
	}

	public void writeRow(String[] row) throws IOException {
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < row.length; i++) {
			if (i > 0) {
				line.append(separator);
			}
			line.append(delimiter).append(row[i] == null ? "" : row[i]).append(delimiter);
		}
		writer.write(line.append('\n').toString());
	}

	public void close() throws IOException {
		writer.close();
	}
}
