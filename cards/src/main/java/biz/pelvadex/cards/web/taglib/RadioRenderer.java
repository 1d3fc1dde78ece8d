/*
 * Writes a choice field as HTML: an escaped label, then in edit mode one radio button per option
 * of the field's ChooseFieldType inside a "group" div, and otherwise a single disabled input
 * holding the value as formatted by the given ValueRenderer. render picks the branch and
 * renderOptions emits the buttons; every field or option text passes through escape first, which
 * returns null for null.
 */
package biz.pelvadex.cards.web.taglib;

import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.type.ChooseFieldType;
import biz.pelvadex.cards.model.type.ChooseOption;

import java.util.Iterator;

import javax.servlet.jsp.JspException;

import org.springframework.web.servlet.tags.form.TagWriter;
import org.springframework.web.util.HtmlUtils;

public class RadioRenderer implements FieldRenderer {

	@Override
	public void render(TagWriter writer, CardField field, ValueRenderer valueRenderer, Object value, boolean edit) throws JspException {
		String label = escape(field.getLabel());
		String name = escape(field.getName());
		String tooltip = escape(field.getTooltip());
		writer.startTag("label");
		writer.appendValue(label);
		writer.endTag();
		if (edit) {
			writer.startTag("div");
			writer.writeAttribute("class", "group");
			writer.writeAttribute("title", tooltip);
			// The cast requires the field's type to be a ChooseFieldType; any other type throws
			// ClassCastException here.
			ChooseFieldType type = (ChooseFieldType) field.getType();
			renderOptions(writer, name, type, value);
			writer.endTag();
		} else {
			writer.startTag("input");
			writer.writeAttribute("title", tooltip);
			writer.writeAttribute("class", "form-control");
			writer.writeAttribute("disabled", "disabled");
			String stringValue = escape(valueRenderer.getFormattedValue(value));
			writer.writeAttribute("value", stringValue);
			writer.endTag();
		}
	}

	private static void renderOptions(TagWriter writer, String name, ChooseFieldType type, Object value)
			throws JspException {
		Iterator<ChooseOption> iterator = type.getOptions();
		int index = 0;
		while (iterator.hasNext()) {
			ChooseOption option = iterator.next();
			writer.startTag("div");
			writer.writeAttribute("class", "radio");
			writer.startTag("label");
			writer.startTag("input");
			writer.writeAttribute("type", "radio");
			writer.writeAttribute("name", name);
			// Ids number the buttons from zero in option order, so name "color" yields color-0,
			// color-1; the post-increment moves index on once per option.
			writer.writeAttribute("id", name + "-" + index++);
			String key = option.getKey();
			writer.writeAttribute("value", escape(key));
			// String.equals matches only a String value equal to the raw key, so a non-String
			// value checks no button; this attribute must come before appendValue because
			// TagWriter refuses attributes once body content is written.
			if (key.equals(value))
				writer.writeAttribute("checked", "checked");
			writer.endTag();
			writer.appendValue(escape(option.getValue()));
			writer.endTag();
			writer.endTag();
		}
	}

	private static String escape(String text) {
		return text == null ? null : HtmlUtils.htmlEscape(text);
	}

}
