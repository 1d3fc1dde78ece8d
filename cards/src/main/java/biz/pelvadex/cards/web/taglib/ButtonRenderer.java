/*
 * Renders a table cell holding a small GET form whose button opens the target collection's list
 * page. Hidden inputs carry the target collection name, the parent name and the current field
 * value under the field's own name, so the list request receives all three.
 */
package biz.pelvadex.cards.web.taglib;

import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardField;

import javax.servlet.jsp.JspException;

import org.springframework.web.servlet.tags.form.TagWriter;
import org.springframework.web.util.HtmlUtils;

public class ButtonRenderer implements FieldRenderer {

	/**
	 * Collection the button navigates to; its name fills the collName input.
	 */
	private CardCollection target;
	private String parentName;

	public ButtonRenderer(String parentName, CardCollection target) {
		this.parentName = parentName;
		this.target = target;
	}

	@Override
	public void render(TagWriter writer, CardField field,
			ValueRenderer valueRenderer, Object value, boolean edit) throws JspException
	{
		// Read on each render, so a renamed target is picked up without rebuilding the renderer.
		String collName = target.getName();
		String fieldName = field.getName();
		writer.startTag("td");
		writer.writeAttribute("class", "image");
		writer.startTag("form");
		writer.writeAttribute("method", "get");
		// Method GET puts the hidden fields in the query string of list.srvl.
		writer.writeAttribute("action", "list.srvl");
		// navigation information: target collection, parent and field value
		writer.startTag("input");
		writer.writeAttribute("type", "hidden");
		writer.writeAttribute("name", "collName");
		writer.writeAttribute("value", collName);
		writer.endTag();

		writer.startTag("input");
		writer.writeAttribute("type", "hidden");
		writer.writeAttribute("name", "parentName");
		writer.writeAttribute("value", this.parentName);
		writer.endTag();

		writer.startTag("input");
		writer.writeAttribute("type", "hidden");
		writer.writeAttribute("name", fieldName);
		// The value is rendered with toString and HTML-escaped; for example a value of 7 submits
		// as fieldName=7.
		writer.writeAttribute("value", HtmlUtils.htmlEscape(value.toString()));
		writer.endTag();

		// the button
		writer.startTag("button");
		// A submit button with no text; only the Bootstrap folder icon class and the field tooltip
		// describe it.
		writer.writeAttribute("type", "submit");
		writer.writeAttribute("title", field.getTooltip());
		writer.writeAttribute("class", "btn btn-default glyphicon glyphicon-folder-open");
		writer.endTag();
		writer.endTag();
		writer.endTag();
	}

}
