/*
 * Supplies the field renderers used when cards are shown as table cells: every type gets a
 * DefaultTableRenderer, with a BooleanContentRenderer for booleans and a DefaultContentRenderer
 * for the rest. The renderers are static constants, so every instance, and so every
 * RenderingEnvironment.TABLE lookup, returns the same shared objects.
 */
package biz.pelvadex.cards.web.taglib;

public class TableEnvironmentManager implements EnvironmentManager {
	private static final FieldRenderer TEXT_RENDERER = new DefaultTableRenderer(new DefaultContentRenderer());
	private static final FieldRenderer TEXT_AREA_RENDERER = new DefaultTableRenderer(new DefaultContentRenderer());
	private static final FieldRenderer INTEGER_RENDERER = new DefaultTableRenderer(new DefaultContentRenderer());
	private static final FieldRenderer DECIMAL_RENDERER = new DefaultTableRenderer(new DefaultContentRenderer());
	/**
	 * Booleans are the only type here with their own content renderer.
	 */
	private static final FieldRenderer BOOLEAN_RENDERER = new DefaultTableRenderer(new BooleanContentRenderer());
	private static final FieldRenderer DATE_RENDERER = new DefaultTableRenderer(new DefaultContentRenderer());
	private static final FieldRenderer SELECT_RENDERER = new DefaultTableRenderer(new DefaultContentRenderer());

	@Override
	public FieldRenderer getTextRenderer() {
		return TEXT_RENDERER;
	}

	@Override
	public FieldRenderer getTextAreaRenderer() {
		return TEXT_AREA_RENDERER;
	}

	@Override
	public FieldRenderer getIntegerRenderer() {
		return INTEGER_RENDERER;
	}

	@Override
	public FieldRenderer getDecimalRenderer() {
		return DECIMAL_RENDERER;
	}

	@Override
	public FieldRenderer getBooleanRenderer() {
		return BOOLEAN_RENDERER;
	}

	@Override
	public FieldRenderer getDateRenderer() {
		return DATE_RENDERER;
	}

	@Override
	public FieldRenderer getHeadingRenderer() {
		// There is no heading renderer for tables: this returns null, so the TABLE environment
		// hands back null for headings.
		return null;
	}

	@Override
	public FieldRenderer getSelectRenderer() {
		return SELECT_RENDERER;
	}

}
