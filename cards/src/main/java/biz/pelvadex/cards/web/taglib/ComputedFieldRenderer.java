/*
 * Wraps another renderer so computed fields are shown only when not editing.
 */
package biz.pelvadex.cards.web.taglib;

import biz.pelvadex.cards.model.CardField;

import javax.servlet.jsp.JspException;

import org.springframework.web.servlet.tags.form.TagWriter;

public class ComputedFieldRenderer implements FieldRenderer {


	private FieldRenderer renderer;

	public ComputedFieldRenderer(FieldRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void render(TagWriter writer, CardField field,
			ValueRenderer valueRenderer, Object value, boolean edit) throws JspException {
		// In edit mode nothing is written at all, so no input appears for the field.
		if (!edit)
			this.renderer.render(writer, field, valueRenderer, value, edit);
	}

}
