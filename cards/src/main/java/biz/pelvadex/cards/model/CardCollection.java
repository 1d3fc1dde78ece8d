/*
 * Read-only view of a card collection: its name, description, page size, whether it is listable,
 * and its fields, both as a whole and as subsets (parameter, form, stored, index, listable,
 * computed). The string constants hold the key names for name, description, fields and page size.
 */
package biz.pelvadex.cards.model;

public interface CardCollection {

	public final static String NAME = "name";
	public final static String DESCRIPTION = "description";
	public final static String FIELDS = "fields";
	public final static String PAGE_SIZE = "pagesize";

	public String getName();

	public String getDescription();

	public CardFields getFields();

	public CardFields getParameterFields();

	public CardFields getFormFields();

	public CardFields getStoredFields();

	public CardFields getIndexFields();

	public CardFields getListableFields();

	public int getPageSize();

	public CardFields getComputedFields();

	public boolean isListable();

}
