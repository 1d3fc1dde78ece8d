/*
 * Names the two places a field can be rendered, table and form, and ties each to the
 * EnvironmentManager that supplies its per-type FieldRenderers. Each constant builds its manager
 * once when the enum loads, and every getter simply delegates to it, so the results follow that
 * manager's rules.
 */
package biz.pelvadex.cards.web.taglib;

public enum RenderingEnvironment {
	TABLE(new TableEnvironmentManager()), FORM(new FormEnvironmentManager());
	private EnvironmentManager manager;

	private RenderingEnvironment(EnvironmentManager manager) {
		this.manager = manager;
	}

	public FieldRenderer getTextRenderer() {
		return manager.getTextRenderer();
	}

	public FieldRenderer getIntegerRenderer() {
		return manager.getIntegerRenderer();
	}

	public FieldRenderer getDecimalRenderer() {
		return manager.getDecimalRenderer();
	}

	public FieldRenderer getBooleanRenderer() {
		return manager.getBooleanRenderer();
	}

	public FieldRenderer getDateRenderer() {
		return manager.getDateRenderer();
	}

	public FieldRenderer getTextAreaRenderer() {
		return manager.getTextAreaRenderer();
	}

	public FieldRenderer getHeadingRenderer() {
		return manager.getHeadingRenderer();
	}

	public FieldRenderer getSelectRenderer() {
		return manager.getSelectRenderer();
	}

}
