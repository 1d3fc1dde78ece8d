/*
 * Draws a boolean value as a glyph icon span, choosing the icon name from the field's
 * BooleanFieldType.
 */
package biz.pelvadex.cards.web.taglib;

import biz.pelvadex.cards.model.CardField;

import javax.servlet.jsp.JspException;

import org.springframework.web.servlet.tags.form.TagWriter;

public class BooleanContentRenderer implements ContentRenderer {

	@Override
	public void render(TagWriter writer, CardField field,
			ValueRenderer valueRenderer, Object value) throws JspException {
		// The field's type must be a BooleanFieldType, otherwise the cast throws
		// ClassCastException.
		BooleanFieldType type = (BooleanFieldType)field.getType();
		String iconName = type.getIconName(value);
		writer.startTag("span");
		writer.writeAttribute("class", "glyphicon glyphicon-" + iconName);
		writer.writeAttribute("aria-hidden", "true");
		// An empty body makes TagWriter close the span with a separate end tag instead of a
		// self-closing one.
		writer.appendValue("");
		writer.endTag();
	}
}
