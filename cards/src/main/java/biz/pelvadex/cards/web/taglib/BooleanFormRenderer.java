/*
 * Renders a boolean field as a Bootstrap checkbox. In edit mode it is active; otherwise the same
 * markup is written with a disabled attribute.
 */
package biz.pelvadex.cards.web.taglib;

import biz.pelvadex.cards.model.CardField;

import javax.servlet.jsp.JspException;

import org.springframework.web.servlet.tags.form.TagWriter;

public class BooleanFormRenderer implements FieldRenderer {

	@Override
	public void render(TagWriter writer, CardField field,
			ValueRenderer valueRenderer, Object value, boolean edit) throws JspException {
		// Both branches write the same tags in the same order; the only difference is the disabled
		// attribute in the read-only branch.
		if (edit)
		{
			writer.startTag("div");
			String className = field.getClassName();
			writer.writeAttribute("class", className);
			writer.startTag("div");
			writer.writeAttribute("class","checkbox checkboxContent");
			writer.startTag("label");
			writer.startTag("input");
			writer.writeAttribute("type", "checkbox");
			writer.writeAttribute("name", field.getName());
			// Null is treated as unchecked, so a missing value renders an empty box instead of
			// throwing on unboxing.
			if ((value != null) && (Boolean) value)
				writer.writeAttribute("checked", "checked");
			// The label text is appended while the input tag is still open, so it becomes that
			// tag's body.
			writer.appendValue(field.getLabel());
			// The four endTag calls close, in order, the input, the label, the inner div and the
			// outer field div.
			writer.endTag();
			writer.endTag();
			writer.endTag();
			writer.endTag();
		}
		else {
			writer.startTag("div");
			String className = field.getClassName();
			writer.writeAttribute("class", className);
			writer.startTag("div");
			writer.writeAttribute("class","checkbox checkboxContent");
			writer.startTag("label");
			writer.startTag("input");
			writer.writeAttribute("type", "checkbox");
			writer.writeAttribute("name", field.getName());
			if ((value != null) && (Boolean) value)
				writer.writeAttribute("checked", "checked");
			writer.writeAttribute("disabled", "true");
			writer.appendValue(field.getLabel());
			writer.endTag();
			writer.endTag();
			writer.endTag();
			writer.endTag();
		}
	}
}
