/*
 * Writes a choice field as a labelled HTML select whose options come from the field's
 * ChooseFieldType, disabling the whole select when not in edit mode. render writes the label and
 * opens the select, then renderOptions fills it with one option per choice and marks the current
 * value as selected before render closes it.
 */
package biz.pelvadex.cards.web.taglib;

import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.type.ChooseFieldType;
import biz.pelvadex.cards.model.type.ChooseOption;

import java.util.Iterator;

import javax.servlet.jsp.JspException;

import org.springframework.web.servlet.tags.form.TagWriter;
import org.springframework.web.util.HtmlUtils;

public class SelectRenderer implements FieldRenderer {

	@Override
	public void render(TagWriter writer, CardField field, ValueRenderer valueRenderer, Object value, boolean edit) throws JspException {

		String label = escape(field.getLabel());
		String name = escape(field.getName());
		String tooltip = escape(field.getTooltip());
		writer.startTag("label");
		writer.appendValue(label);
		writer.endTag();
		writer.startTag("select");
		writer.writeAttribute("name", name);
		if (!edit)
			writer.writeAttribute("disabled", "disabled");
		writer.writeAttribute("title", tooltip);
		ChooseFieldType type = (ChooseFieldType) field.getType();
		renderOptions(writer, type, value);

		writer.endTag();

	}

	private static void renderOptions(TagWriter writer, ChooseFieldType type, Object value) throws JspException {
		Iterator<ChooseOption> iterator = type.getOptions();
		while (iterator.hasNext()) {
			ChooseOption option = iterator.next();
			writer.startTag("option");
			String key = option.getKey();
			writer.writeAttribute("value", escape(key));
			// The comparison uses the unescaped key, so the value must be the exact key String for
			// the option to be selected; the attribute must precede appendValue because TagWriter
			// rejects attributes after body content.
			if (key.equals(value))
				writer.writeAttribute("selected", "selected");
			writer.appendValue(escape(option.getValue()));
			writer.endTag();
		}
	}

	private static String escape(String text) {
		return text == null ? null : HtmlUtils.htmlEscape(text);
	}

}
