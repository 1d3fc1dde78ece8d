/*
 * JSP form tag that renders one card field: the page sets field, value, env, edit and raw, then
 * writeTagContent chooses a value formatter and a renderer and writes the markup. In raw mode
 * values are formatted by RawValueRenderer (toString, empty for null); otherwise the field's
 * FieldType formats its own values.
 */
package biz.pelvadex.cards.web.taglib;

import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.type.FieldType;

import javax.servlet.jsp.JspException;

import org.springframework.web.servlet.tags.form.AbstractFormTag;
import org.springframework.web.servlet.tags.form.TagWriter;

@SuppressWarnings("deprecation")
public class TypeRenderer extends AbstractFormTag {

	private static final long serialVersionUID = 1L;
	private CardField field;
	private Object value;
	private RenderingEnvironment env;
	/**
	 * edit defaults to false, so the output is read-only unless the page sets it.
	 */
	private boolean edit = false;
	private boolean raw;

	public void setValue(Object value) {
		this.value = value;
	}

	public void setEnv(RenderingEnvironment env) {
		this.env = env;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	public void setRaw(boolean raw) {
		this.raw = raw;
	}

	public void setField(CardField field) {
		this.field = field;
	}

	@Override
	protected int writeTagContent(TagWriter writer) throws JspException {
		FieldType type = field.getType();
		ValueRenderer valueRenderer;
		if (raw)
			valueRenderer = new RawValueRenderer();
		else
			valueRenderer = type;
		FieldRenderer fieldRenderer = type.getRenderer(env);
		if (field.isComputed()) {
			fieldRenderer = new ComputedFieldRenderer(fieldRenderer);
		}
		fieldRenderer.render(writer, field, valueRenderer, value, edit);
		// SKIP_BODY stops the JSP container from evaluating the tag body; all output comes from
		// the renderer.
		return SKIP_BODY;
	}

}
