/*
 * Renders a labelled Bootstrap text input for one field.
 */
package biz.pelvadex.cards.web.taglib;

import biz.pelvadex.cards.model.CardField;

import javax.servlet.jsp.JspException;

import org.springframework.web.servlet.tags.form.TagWriter;
import org.springframework.web.util.HtmlUtils;

public class InputRenderer implements FieldRenderer {


	@Override
	public void render(TagWriter writer, CardField field,
			ValueRenderer valueRenderer, Object value, boolean edit) throws JspException {
		String label = field.getLabel();
		String name = field.getName();
		String tooltip = field.getTooltip();

		String formattedValue = valueRenderer.getFormattedValue(value);
		// HTML-escaped once here, and a null formatted value stays null.
		String stringValue = formattedValue == null ? null : HtmlUtils.htmlEscape(formattedValue);

		writer.startTag("label");
		writer.appendValue(label);
		writer.endTag();
		writer.startTag("input");
		writer.writeAttribute("type", "text");
		writer.writeAttribute("id", name);
		writer.writeAttribute("name", name);
		// Parameter fields are always disabled, even in edit mode.
		if (!edit || field.isParameter())
			writer.writeAttribute("disabled", "disabled");
		writer.writeAttribute("class", "form-control");
		writer.writeAttribute("value", stringValue);
		writer.writeAttribute("placeholder", tooltip);
		writer.writeAttribute("title", tooltip);
		writer.endTag();
		// disabled inputs are not submitted, so parameters travel in a hidden field
		if (field.isParameter())
		{
			// The hidden copy reuses the same id and name as the visible input, so the submitted
			// value comes only from this element.
			writer.startTag("input");
			writer.writeAttribute("type", "hidden");
			writer.writeAttribute("id", name);
			writer.writeAttribute("name", name);
			writer.writeAttribute("value", stringValue);
			writer.endTag();
		}
	}

}
