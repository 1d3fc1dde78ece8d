package biz.pelvadex.mongo;

import java.text.ParseException;

/**
 * Only getValue may throw the checked ParseException; appendValue declares no checked exception.
 */
public interface FieldParser {

	String getFieldName();

	/**
	 * @param value to parse
	 * @return the target value from the given one 
	 * @throws ParseException 
	 */
	Object getValue(Object value) throws ParseException;

	/**
	 * @param current
	 * @param value
	 * @return the new current value after appending the given one
	 */
	Object appendValue(Object current, Object value);

}
