/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.text;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Format {

	private Format() {
	}

	/**
	 * @return un formato decimale con il pattern dato e i simboli della lingua (italiano: 1.234,50)
	 */
	public static DecimalFormat newDecimalFormat(Locale locale, String pattern) {
		return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(locale));
	}
}
