/*
 * Describes one field of a card collection: its name, label and tooltip, flags that place it in
 * collection subsets, a sort order, a FieldType, a checker, a formula and a class name. It extends
 * the pdf library's TypedField. The string constants hold key names that match these properties.
 */
package biz.pelvadex.cards.model;

import biz.pelvadex.cards.dao.CardFieldFormula;
import biz.pelvadex.cards.model.type.FieldType;
import biz.pelvadex.web.controllers.FieldChecker;

import org.homelinux.pelvadex.pdf.TypedField;

public interface CardField extends TypedField {
	public final static String NAME = "name";
	public final static String LABEL = "label";
	public final static String TOOLTIP = "tooltip";
	public final static String INDEX = "index";
	public final static String LISTABLE = "listable";
	public final static String ORDER = "order";
	public final static String TYPE = "type";
	public final static String CHECKER = "checker";
	public final static String FORMULA = "formula";

	public String getName();

	public String getLabel();

	public String getTooltip();

	public boolean isIndex();

	public boolean isListable();

	/**
	 * An order of 0 is the one value OrderFieldFilter rejects; any other value passes it.
	 */
	public int getOrder();

	/**
	 * The type decides parsing, formatting and rendering; a ButtonType here keeps the field out of
	 * FormFieldFilter's results.
	 */
	public FieldType getType();

	public FieldChecker getChecker();

	public CardFieldFormula getFormula();

	public boolean isStored();

	public boolean isComputed();

	public boolean isFixed();

	public boolean isParameter();

	public String getClassName();

}
