/*
 * Writes a field as a labelled multi-line textarea whose content is the value formatted by the
 * given ValueRenderer, disabled when not in edit mode.
 */
package biz.pelvadex.cards.web.taglib;

import biz.pelvadex.cards.model.CardField;

import javax.servlet.jsp.JspException;

import org.springframework.util.StringUtils;
import org.springframework.web.servlet.tags.form.TagWriter;
import org.springframework.web.util.HtmlUtils;

public class TextAreaFormRenderer implements FieldRenderer {

	@Override
	public void render(TagWriter writer, CardField field, ValueRenderer valueRenderer, Object value, boolean edit) throws JspException {
		String label = escape(field.getLabel());
		String name = escape(field.getName());
		String tooltip = escape(field.getTooltip());
		String stringValue = valueRenderer.getFormattedValue(value);
		writer.startTag("label");
		writer.appendValue(label);
		writer.endTag();
		writer.startTag("textarea");
		writer.writeAttribute("id", name);
		writer.writeAttribute("name", name);
		// Under HTML rules a disabled textarea is not sent when the form is submitted.
		if (!edit) {
			writer.writeAttribute("disabled", "disabled");
		}
		writer.writeAttribute("class", "form-control");
		writer.writeAttribute("placeholder", tooltip);
		writer.writeAttribute("title", tooltip);
		// The height grows with the content: newline count plus five, so "a\nb" gives 6 rows and
		// an empty or null value gives 5, since Spring's countOccurrencesOf returns 0 for those.
		int numRows = StringUtils.countOccurrencesOf(stringValue, "\n") + 5;
		writer.writeAttribute("rows", String.valueOf(numRows));
		writer.appendValue(escape(stringValue));
		writer.endTag();

	}

	private static String escape(String text) {
		return text == null ? null : HtmlUtils.htmlEscape(text);
	}

}
