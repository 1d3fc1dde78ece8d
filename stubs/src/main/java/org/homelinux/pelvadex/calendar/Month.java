/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.calendar;

/**
 * I dodici mesi.
 */
public enum Month {
	GENNAIO, FEBBRAIO, MARZO, APRILE, MAGGIO, GIUGNO, LUGLIO, AGOSTO, SETTEMBRE, OTTOBRE, NOVEMBRE, DICEMBRE;

	/**
	 * @param mese numero del mese (1 = gennaio)
	 */
	public static Month valueOf(int mese) {
		return values()[mese - 1];
	}
}
