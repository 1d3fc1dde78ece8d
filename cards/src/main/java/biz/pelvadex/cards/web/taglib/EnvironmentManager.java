/*
 * Supplies one FieldRenderer per kind of field, so callers pick the renderer by kind without
 * knowing the concrete class.
 */
package biz.pelvadex.cards.web.taglib;

public interface EnvironmentManager {
	public FieldRenderer getTextRenderer();
	public FieldRenderer getIntegerRenderer();
	public FieldRenderer getDecimalRenderer();
	public FieldRenderer getBooleanRenderer();
	public FieldRenderer getDateRenderer();
	public FieldRenderer getTextAreaRenderer();
	public FieldRenderer getHeadingRenderer();
	public FieldRenderer getSelectRenderer();
}
