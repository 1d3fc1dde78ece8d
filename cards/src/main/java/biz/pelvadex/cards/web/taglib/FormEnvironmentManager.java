/*
 * Supplies the form renderers, as static constants shared by every instance and every request.
 * Text, integer, decimal and date fields all use InputRenderer, so in forms they appear as plain
 * text inputs. Textarea, boolean, heading and select fields each have their own renderer class.
 */
package biz.pelvadex.cards.web.taglib;

public class FormEnvironmentManager implements EnvironmentManager {
	/**
	 * Shared across threads, so any renderer stored here must keep no per-request state.
	 */
	private static final FieldRenderer TEXT_FORM_RENDERER = new InputRenderer();
	private static final FieldRenderer TEXT_AREA_FORM_RENDERER = new TextAreaFormRenderer();
	private static final FieldRenderer INTEGER_FORM_RENDERER = new InputRenderer();
	private static final FieldRenderer DECIMAL_FORM_RENDERER = new InputRenderer();
	private static final FieldRenderer BOOLEAN_FORM_RENDERER = new BooleanFormRenderer();
	private static final FieldRenderer DATE_FORM_RENDERER = new InputRenderer();
	private static final FieldRenderer HEADING_RENDERER = new HeadingRenderer();
	private static final SelectRenderer SELECT_RENDERER = new SelectRenderer();

	@Override
	public FieldRenderer getTextRenderer() {
		return TEXT_FORM_RENDERER;
	}

	@Override
	public FieldRenderer getTextAreaRenderer() {
		return TEXT_AREA_FORM_RENDERER;
	}

	@Override
	public FieldRenderer getIntegerRenderer() {
		return INTEGER_FORM_RENDERER;
	}

	@Override
	public FieldRenderer getDecimalRenderer() {
		return DECIMAL_FORM_RENDERER;
	}

	@Override
	public FieldRenderer getBooleanRenderer() {
		return BOOLEAN_FORM_RENDERER;
	}

	@Override
	public FieldRenderer getDateRenderer() {
		return DATE_FORM_RENDERER;
	}

	@Override
	public FieldRenderer getHeadingRenderer() {
		return HEADING_RENDERER;
	}

	@Override
	public FieldRenderer getSelectRenderer() {
		return SELECT_RENDERER;
	}
}
