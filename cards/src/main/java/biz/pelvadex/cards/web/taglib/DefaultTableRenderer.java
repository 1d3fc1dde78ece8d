/*
 * Table cell renderer: it opens a td, delegates the content to the ContentRenderer, then closes
 * the cell.
 */
package biz.pelvadex.cards.web.taglib;

import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.type.FieldType;

import javax.servlet.jsp.JspException;

import org.springframework.web.servlet.tags.form.TagWriter;

public class DefaultTableRenderer extends AbstractFieldRenderer {

	public DefaultTableRenderer(ContentRenderer contentRenderer) {
		super(contentRenderer);
	}

	@Override
	public void render(TagWriter writer, CardField field,
			ValueRenderer valueRenderer, Object value, boolean edit) throws JspException {
		writer.startTag("td");
		FieldType type = field.getType();
		// The cell's class is the type name, for example "boolean" for BooleanFieldType, which
		// lets styles target each type.
		writer.writeAttribute("class", type.getName());
		// Calls the inherited four-argument overload; the edit flag is not passed on.
		render(writer, field, valueRenderer, value);
		writer.endTag();
	}
}
