/*
 * Base for table renderers that delegate how a value is drawn to a ContentRenderer given at
 * construction. Subclasses add the surrounding markup.
 */
package biz.pelvadex.cards.web.taglib;

import biz.pelvadex.cards.model.CardField;

import javax.servlet.jsp.JspException;

import org.springframework.web.servlet.tags.form.TagWriter;

public abstract class AbstractFieldRenderer implements FieldRenderer {

	private ContentRenderer contentRenderer;

	public AbstractFieldRenderer(ContentRenderer contentRenderer) {
		this.contentRenderer = contentRenderer;
	}

	/**
	 * This four-argument overload is separate from FieldRenderer's five-argument render.
	 * Subclasses call it to emit the cell content.
	 */
	public void render(TagWriter writer, CardField field,
			ValueRenderer valueRenderer, Object value) throws JspException {
		this.contentRenderer.render(writer, field, valueRenderer, value);
	}

}
