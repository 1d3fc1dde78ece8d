/* Stand-in della libreria del produttore (non servita da alcun registro): solo i membri usati dal progetto. */
package org.homelinux.pelvadex.calendar;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendario con operazioni in ore.
 */
public class PelvadexCalendar {

	private final Calendar calendar = Calendar.getInstance();

	public PelvadexCalendar(Date date) {
		this.calendar.setTime(date);
	}

	public void addOre(int ore) {
		this.calendar.add(Calendar.HOUR_OF_DAY, ore);
	}

	public Date getDate() {
		return this.calendar.getTime();
	}
}
