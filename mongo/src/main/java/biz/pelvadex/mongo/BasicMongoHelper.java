/*
 * Static readers that pull typed values out of BSON Documents and fall back to defaults when a key
 * is absent, plus builders that turn nested sub-documents and arrays into Java maps, lists and
 * arrays. Every method that builds model objects goes through newInstance, so target classes need
 * a public constructor taking a Document. XML conversion runs from buildDocument into
 * buildChildDocument, which walks siblings and recurses through buildBson, with an optional
 * FieldParser map renaming and converting fields. A few helpers build values in the other
 * direction, such as a date-range filter and a BasicDBList.
 */
package biz.pelvadex.mongo;

import com.mongodb.BasicDBList;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.Document;
import org.bson.types.ObjectId;
import org.homelinux.pelvadex.calendar.PelvadexCalendar;
import org.homelinux.pelvadex.calendar.Month;
import org.homelinux.pelvadex.structures.KeyRecord;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BasicMongoHelper {

	/**
	 * Private constructor: the class has only static members and is never instantiated.
	 */
	private BasicMongoHelper() {
	}

	/**
	 * Returns the value only when it is a Date, so a missing key or a value of another type, such
	 * as a string, yields null; a null dbObject throws NullPointerException.
	 */
	public static Date getDate(Document dbObject, String key){
		Object date = dbObject.get(key);
		if (date instanceof Date) {
			return (Date)date;
		}
		return null;
	}

	public static Date getDate(Document dbObject, String key, Date whenNull){
		Date date = getDate(dbObject, key);
		if (date == null) {
			return whenNull;
		}
		return date;
	}

	/**
	 * Takes the path from the document, or whenNull when the document or key is missing, and
	 * creates it with any parent folders; the mkdirs result is ignored because an existing folder
	 * also makes it return false, so existence is checked afterwards instead.
	 */
	public static File getFolder(Document dbObject, String key, String whenNull) throws FileNotFoundException {
		String folderName = (dbObject == null)? null : (String)dbObject.get(key);
		File folder = new File(folderName == null ? whenNull : folderName);
		folder.mkdirs();
		if (!folder.exists()){
			throw new FileNotFoundException(folder.getAbsolutePath());
		}
		return folder;
	}

	/**
	 * Unlike the two-argument form, this tolerates a null dbObject and casts rather than converts,
	 * so a non-String value throws ClassCastException.
	 */
	public static String getString(Document dbObject, String key, String whenNull){
		Object obj = dbObject==null?null:dbObject.get(key);
		if (obj == null) {
			return whenNull;
		}
		return (String)obj;
	}

	/**
	 * Converts any stored type with toString and maps a missing or null value to the empty string;
	 * getEnum relies on that empty result to detect absence.
	 */
	public static String getString(Document object, String key){
		Object obj = object.get(key);
		if (obj == null) {
			return "";
		}
		return obj.toString();
	}

	public static boolean getBoolean(Document dbObject, String key){
		return getBoolean(dbObject, key, false);
	}

	/**
	 * A null document or missing key returns predefined, while a stored value that is not a
	 * Boolean throws ClassCastException.
	 */
	public static boolean getBoolean(Document dbObject, String key, boolean predefined){
		Boolean value = dbObject==null?null:(Boolean)dbObject.get(key);
		if (value == null) {
			return predefined;
		}
		return value.booleanValue();
	}


	/**
	 * Returns whatever Number subclass is stored, so callers should not assume one type; a null
	 * document or missing key gives null.
	 */
	public static Number getNumber(Document dbObject, String key){
		Object number = dbObject==null?null:dbObject.get(key);
		if (number==null) return null;
		return (Number)number;
	}

	public static ObjectId getObjectId(Document obj, String key){
		return (ObjectId)obj.get(key);
	}

	/**
	 * The key must be present: a missing value makes getNumber return null and intValue throw
	 * NullPointerException; a stored 3.9 becomes 3 before Month.valueOf.
	 */
	public static Month getMese(Document obj, String key) {
		int m = getNumber(obj, key).intValue();
		return Month.valueOf(m);
	}

	public static double getDouble(Document object, String key) {
		return getDouble(object, key, 0);
	}

	public static double getDouble(Document object, String key, double preset) {
		Number value = getNumber(object, key);
		if( value== null){
			return preset;
		}
		return value.doubleValue();
	}

	public static int getInteger(Document dbObject, String key) {
		return getInteger(dbObject, key, 0);
	}

	/**
	 * intValue truncates toward zero, so a stored 2.7 returns 2 and -2.7 returns -2.
	 */
	public static int getInteger(Document obj, String key, int whenNull) {
		Number value = getNumber(obj,key);
		if (value == null) {
			return whenNull;
		}
		return value.intValue();
	}

	/**
	 * String.valueOf turns a missing id into the text "null" rather than a null reference.
	 */
	public static String getStringId(Document dbObject, String key){
		ObjectId id = getObjectId(dbObject, key);
		return String.valueOf(id);
	}

	/**
	 * Uppercases the stored text before lookup, so "open" resolves to a constant named OPEN;
	 * missing or empty text gives preset, and text naming no constant throws
	 * IllegalArgumentException.
	 */
	public static <E extends Enum<E>> E getEnum(Class<E> clazz, Document dbObject, String key, E preset) {
		String enumString = getString(dbObject, key);
		if (enumString.isEmpty()){
			return preset;
		}
		return Enum.valueOf(clazz, enumString.toUpperCase());
	}
	
	public static<E extends Enum<E>> E getEnum(Class<E> clazz, Document dbObject, String key) {
		return getEnum(clazz, dbObject, key, null);
	}
	
	@SuppressWarnings("unchecked")
	public static List<String> getStringList(Document dbObject, String key) {
		// Returns the document's own list, not a copy, so changing the result changes the
		// document; a missing or non-list value gives a fresh empty ArrayList, and element types
		// are not checked.
		Object obj = dbObject.get(key);
		if (obj == null || !(obj instanceof List)){
			return new ArrayList<String>();	
		}
		return (List<String>)obj;
	}

	@SuppressWarnings("unchecked")
	public static List<Date> getDateList(Document dbObject, String key) {
		// Returns the stored list itself, or null when the key is missing; a non-list value throws
		// ClassCastException.
		return (List<Date>)dbObject.get(key);
	}

	/**
	 * Copies into a new HashSet, so duplicates collapse and list order is lost.
	 */
	public static Set<String> getStringSet(Document dbObject, String key) {
		Set<String> set = new HashSet<String>();
		List<String> list = getStringList(dbObject, key);
		if( list != null ){
			set.addAll(list);
		}
		return set;
	}

	@SuppressWarnings("unchecked")
	public static Set<String> getKeySetFromListOfMap(Document dbObject, String key) {
		Set<String> set = new HashSet<String>();
		Map<String, Object> map = (Map<String, Object>)dbObject.get(key);
		if( map != null ){
			set.addAll(map.keySet());
		}
		return set;
	}

	@SuppressWarnings("unchecked")
	public static List<Integer> getIntegerList(Document dbObject, String key) {
		return (List<Integer>)dbObject.get(key);
	}

	@SuppressWarnings("unchecked")
	public static List<Double> getDoubleList(Document dbObject, String key) {
		return (List<Double>)dbObject.get(key);
	}

	/**
	 * LinkedHashMap keeps the sub-document's field order; each value goes through getInteger, so
	 * {a: 2.7, b: null} gives {a=2, b=0}.
	 */
	public static Map<String, Integer> getIntegerMap(Document dbObject, String key) {
		Document obj = (Document)dbObject.get(key);
		Map<String, Integer> map = new LinkedHashMap<String, Integer>();
		if( obj!=null ){
			Set<String> keys = obj.keySet();
			for (String k : keys) {
				int n = getInteger(obj, k);
				map.put(k, n);
			}
		}
		return map;
	}

	/**
	 * Unlike getIntegerMap and getDoubleMap, null entries stay null here.
	 */
	public static Map<String, Number> getNumberMap(Document dbObject, String key) {
		Document obj = (Document)dbObject.get(key);
		Map<String, Number> map = new LinkedHashMap<String, Number>();
		if( obj!=null ){
			Set<String> keys = obj.keySet();
			for (String k : keys) {
				Number n = getNumber(obj, k);
				map.put(k, n);
			}
		}
		return map;
	}

	public static Map<String, Double> getDoubleMap(Document dbObject, String key) {
		Document obj = (Document)dbObject.get(key);
		Map<String, Double> map = new LinkedHashMap<String, Double>();
		if( obj!=null ){
			Set<String> keys = obj.keySet();
			for (String k : keys) {
				double n = getDouble(obj, k);
				map.put(k, n);
			}
		}
		return map;
	}

	/**
	 * Reads a two-level sub-document into nested maps with double leaves: {food: {"1": 10, "2":
	 * null}} becomes {food={1=10.0, 2=0.0}}; a null inner document still gets an empty inner map,
	 * so its outer key is kept.
	 */
	public static Map<String, Map<String, Double>> getMap(Document dbObject, String key){
		Document daoMap = (Document)dbObject.get(key);
		Map<String, Map<String, Double>> map = new LinkedHashMap<String, Map<String, Double>>();
		if (daoMap != null) {
			Set<String> daoKeys = daoMap.keySet();
			for (String cat : daoKeys) {
				Map<String, Double> daoValue = new LinkedHashMap<String, Double>();
				Document daoInnerMap = (Document)daoMap.get(cat);
				if (daoInnerMap != null) {
					Set<String> innerKeys = daoInnerMap.keySet();
					for (String mese : innerKeys) {
						double value = getDouble(daoInnerMap, mese);
						daoValue.put(mese, value);
					}
				}
				map.put(cat, daoValue);
			}
		}
		return map;
	}

	/**
	 * Leaves go through the two-argument getString, so any type becomes its toString text and null
	 * becomes the empty string.
	 */
	public static Map<String, Map<String, String>> getStringStringMap(Document dbObject, String key){
		Document daoMap = (Document)dbObject.get(key);
		Map<String, Map<String, String>> map = new LinkedHashMap<String, Map<String, String>>();
		if (daoMap != null) {
			Set<String> daoKeys = daoMap.keySet();
			for (String key1 : daoKeys) {
				Map<String, String> value = new LinkedHashMap<String, String>();
				Document daoInnerMap = (Document)daoMap.get(key1);
				if (daoInnerMap != null) {
					Set<String> innerKeys = daoInnerMap.keySet();
					for (String key2 : innerKeys) {
						String currentValue = getString(daoInnerMap, key2);
						value.put(key2, currentValue);
					}
				}
				map.put(key1, value);
			}
		}
		return map;
	}

	/**
	 * Each field name is uppercased and resolved to a constant of enumClass, so an unknown name
	 * throws IllegalArgumentException; a null value becomes an empty LinkedList and any other
	 * value must already be a List. Names differing only in case map to one constant, and the
	 * later one wins.
	 */
	@SuppressWarnings("unchecked")
	public static <E extends Enum<E>> Map<E, List<String>> getEnumListStringMap(Class<E> enumClass, Document dbObject, String key) {
		Document daoMap = (Document)dbObject.get(key);
		Map<E, List<String>> enumMap = new LinkedHashMap<E, List<String>>();
		if(daoMap != null) {
			Set<String> daoKeys = daoMap.keySet();
			for (String key1 : daoKeys) {
				Object value = daoMap.get(key1);
				if (value == null) {
					value = new LinkedList<String>();
				}
				enumMap.put(Enum.valueOf(enumClass, key1.toUpperCase()), (List<String>)value);
			}
		}
		return enumMap;
	}


	/**
	 * Same as the two-level getMap with one more level; a null document at any level still yields
	 * an empty map under its key, and null leaves become 0.0.
	 */
	public static Map<String, Map<String, Map<String, Double>>> getMappa(Document dbObject, String key){
		Map<String, Map<String, Map<String, Double>>> map = new LinkedHashMap<String, Map<String, Map<String,Double>>>();
		Document objMap = (Document)dbObject.get(key);
		if( objMap != null ){
			Set<String> keys1 = objMap.keySet();
			for( String k1 : keys1 ){
				Map<String, Map<String, Double>> mm = new LinkedHashMap<String, Map<String, Double>>();
				Document mapMapKey = (Document)objMap.get(k1);
				if( mapMapKey != null ){
					Set<String> keys2 = mapMapKey.keySet();
					for( String k2 : keys2 ){
						Map<String, Double> m = new LinkedHashMap<String, Double>();
						Document mapKey = (Document)mapMapKey.get(k2);
						if( mapKey != null ){
							Set<String> keys3 = mapKey.keySet();
							for( String k3 : keys3 ){
								double val = getDouble(mapKey,k3);
								m.put(k3, val);
							}
						}
						mm.put(k2, m);
					}
				}
				map.put(k1, mm);
			}
		}
		return map;
	}

	/**
	 * Returns the stored sub-document itself typed as a map; neither the inner lists nor their
	 * elements are checked.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String,List<Number>> getNumberListMap(Document dbObject, String key){
		return (Map<String, List<Number>>)dbObject.get(key);
	}

	@SuppressWarnings("unchecked")
	public static Map<String,Map<String,String>> getStringMapMap(Document dbObject, String key) {
		return (Map<String, Map<String, String>>)dbObject.get(key);
	}

	/**
	 * Builds one dbObjectClass instance per field of the sub-document, keyed by field name in
	 * document order; a null field value is passed to the constructor as null.
	 */
	public static <I,T extends I> Map<String, I>getMap(Document dbObject, String key, Class<T> dbObjectClass){
		Map<String, I> map = new LinkedHashMap<String, I>();
		Document m = (Document)dbObject.get(key);
		if (m != null) {
			Set<String> keys = m.keySet();
			for (String k : keys) {
				Document obj = (Document)m.get(k);
				I dbo = newInstance(dbObjectClass, obj);
				map.put(k, dbo);
			}
		}
		return map;
	}

	/**
	 * Values are cast, not converted, so a non-String value throws ClassCastException; nulls are
	 * kept.
	 */
	public static Map<String, String> getStringMap(Document dbObject, String key){
		Map<String, String> map = new LinkedHashMap<String, String>();
		Document m = (Document)dbObject.get(key);
		if( m!=null ){
			Set<String> keys = m.keySet();
			for( String k : keys ){
				String dbo = (String)m.get(k);
				map.put(k, dbo);
			}
		}
		return map;
	}

	public static Map<String, Boolean> getStringBooleanMap(Document dbObject, String key){
		Map<String, Boolean> map = new LinkedHashMap<String, Boolean>();
		Document m = (Document)dbObject.get(key);
		if( m!=null ){
			Set<String> keys = m.keySet();
			for( String k : keys ){
				Boolean dbo = (Boolean)m.get(k);
				map.put(k, dbo);
			}
		}
		return map;		
	}

	/**
	 * getConstructor finds only public constructors, so the class needs a public one with exactly
	 * one Document parameter; a missing constructor, or any exception it throws, surfaces as
	 * HelperException.
	 */
	public static <T> T newInstance(Class<T>documentClass, Document current){
		try{
			Constructor<T> constructor = documentClass.getConstructor(Document.class);
			return constructor.newInstance(current);
		}catch(Exception e){
			throw new HelperException(e);
		}
	}

	/**
	 * Builds an operator document meant as the value of a date field filter, matching dates
	 * strictly inside the window, so both edges are excluded.
	 */
	public static Document buildIntervalQuery(Date date, int hours){
		PelvadexCalendar calendar = new PelvadexCalendar(date);
		// window of hours before and after the given date
		calendar.addOre(-hours);
		Date begin = calendar.getDate();
		// The shift is 2*hours because the calendar already sits at begin: with hours=3 it moves
		// -3 and then +6, ending 3 hours after date.
		calendar.addOre(2*hours);
		Date end   = calendar.getDate();
		return new Document("$gt", begin).append("$lt", end);
	}

	public static BasicDBList asDoubleList(double[] values) {
		BasicDBList list = new BasicDBList();
		for (double d : values) {
			list.add(d);
		}
		return list;
	}

	/**
	 * A missing key gives an empty array; sizing the array to the list lets toArray fill it
	 * directly, and a non-String element throws ArrayStoreException.
	 */
	public static String[] getArray(Document dbObject, String key) {
		@SuppressWarnings("unchecked")
		List<String> s = (List<String>) dbObject.get(key);
		int n = 0;
		if (s == null){
			s = new ArrayList<String>();
		} else {
			n = s.size();
		}
		return s.toArray(new String[n]);
	}
	
	/**
	 * Same shape as getArray, for Double elements.
	 */
	public static Double[] getDoubleArray(Document dbObject, String key){
		@SuppressWarnings("unchecked")
		List<Double> s = (List<Double>)dbObject.get(key);
		int n = 0;
		if (s == null) {
			s = new ArrayList<Double> ();
		} else {
			n = s.size();
		}
		return s.toArray(new Double[n]);
	}

	public static<I, T extends I> List<I> getList(Document dbObject, String key, Class<? extends T> dbObjectClass) {
		Object obj = dbObject.get(key);
		return getList(obj, dbObjectClass);
	}
	
	/**
	 * The value must be a list of Documents; null gives an empty list, and each element becomes a
	 * dbObjectClass instance through newInstance in list order.
	 */
	public static <I, T extends I> List<I> getList(Object obj,	Class<? extends T> dbObjectClass) {
		@SuppressWarnings("unchecked")
		List<Document> list = (List<Document>) obj;
		List<I> elements = new ArrayList<I>();
		if (obj!=null){
			for (Document document : list) {
				T dbo = newInstance(dbObjectClass, document);
				elements.add(dbo);
			}
		}
		return elements;
	}

	/**
	 * An element with no children returns null, which makes the caller drop it, so empty elements
	 * and the whitespace text nodes between elements never become fields; a lone text child
	 * returns its text, and anything else becomes a Document of the children.
	 */
	private static Object buildBson(Node node, Map<String, FieldParser> changes){
		Node child = node.getFirstChild();
		if( child == null ){
			// is leaf
			return null;
		}
		if( child.getNodeType() == Node.TEXT_NODE && child.getNextSibling()==null ){
			return child.getTextContent();
		}
		return buildChildDocument(child, changes);
	}

	/**
	 * Walks node and all its following siblings, storing each non-null result under the node name:
	 * <a>1</a><b><c>2</c></b> gives {a: "1", b: {c: "2"}}, with leaves kept as strings unless a
	 * FieldParser converts them. Without a parser a repeated name overwrites the earlier value, so
	 * the last sibling wins.
	 */
	private static Document buildChildDocument(Node node, Map<String, FieldParser> changes) {
		Document result = new Document();
		Node current = node;
		do{
			String key = current.getNodeName();
			Object element = buildBson(current, changes);
			if (element!=null) {
				FieldParser fp = changes == null ? null : changes.get(key);
				if (fp == null) {
					// no changes for field 
					result.append(key, element);
				} else {
					// needs to transform value and update field name
					String newKey = fp.getFieldName();
					Object newElement = null;
					try {
						newElement = fp.getValue(element);
					} catch (Exception e) {
						// print the stack trace and let the original pass
						e.printStackTrace();
						newElement = element;
					}
					// The earlier value under the new name goes to appendValue, so siblings
					// sharing a target name can be merged by the parser instead of overwritten; a
					// failed conversion still reaches this step with the raw value.
					Object previousNewElement = result.get(newKey);
					Object appendedElement = fp.appendValue(previousNewElement, newElement);
					result.append(newKey, appendedElement);
				}
			}
			
			current = current.getNextSibling();
		}while(current!=null);
		return result;
	}

	/**
	 * 
	 * @param xml
	 * @param changes optional map for fieldName translation
	 * @return the named fields map
	 */
	public static Document buildDocument(Element xml, Map<String, FieldParser> changes){
		// Only the children of xml are read, so the root's own name never appears; a root with no
		// children, or with text as its only child, yields an empty Document.
		Node node = xml.getFirstChild();
		if (node == null) {
			return new Document();
		}
		return buildChildDocument(node, changes);
	}

	
	/**
	 * fillup {@link Map} retrieving data from {@link Document} 
	 * @param map
	 * @param rootDao
	 * @param key
	 * @param entryClass
	 */
	@SuppressWarnings("unchecked")
	public static <K, V extends KeyRecord<K>> void fillMap(Map<K, V> map, Document rootDao, String key, Class<V> entryClass){
		// A missing key leaves map untouched; each item is stored under the key its entry reports,
		// so existing entries survive unless an item shares their key, and among duplicate keys
		// the last item wins.
		List<Document> items = (List<Document>)rootDao.get(key);
		if (items == null){ 
			return;
		}
		for(Document d: items){
			V entry = newInstance(entryClass, d);
			K k = entry.getKey();
			map.put(k, entry);
		}
	}

	/**
	 * Returns the stored sub-document itself, so changes reach doc; when missing, the new empty
	 * Document is not attached to doc.
	 */
	public static Document getDocument(Document doc, String key){
		Document map = (Document)doc.get(key);
		if (map == null) {
			return new Document(); 
		}
		return map;
	}
	
	/**
	 * transform a list of elements into list of string objects calling for
	 * each element the toString method
	 * 
	 * @param <T>
	 *            the type of the elements
	 * @param list
	 * @return a {@link List} of strings
	 */
	public static <T> List<String> toStrings(Iterable<T> list) {
		// A null iterable gives an empty list, while a null element throws NullPointerException at
		// toString.
		List<String> strings = new ArrayList<>();
		if (list == null) {
			return strings;
		}
		for (Object oggetto : list) {
			String stringa = oggetto.toString();
			strings.add(stringa);
		}
		return strings;
	}
	
	/**
	 * getStringList never returns null, so a missing or non-list value gives an empty list; each
	 * string is uppercased before lookup, and unknown names throw IllegalArgumentException.
	 */
	public static<E extends Enum<E>> List<E> getEnumList(Document dbObject, String key, Class<E> eClass) {
		List<E> enumList = new ArrayList<E>();
		for (String s : getStringList(dbObject, key)) {
			enumList.add(Enum.valueOf(eClass, s.toUpperCase()));
		}

		return enumList;
	}

	/**
	 * The stored value must be a String: a missing key parses the default "0" to 0.0, while text
	 * such as "abc" throws NumberFormatException.
	 */
	public static double getDoubleString(Document obj, String key) {
		return Double.parseDouble(getString(obj, key, "0"));
	}

}
