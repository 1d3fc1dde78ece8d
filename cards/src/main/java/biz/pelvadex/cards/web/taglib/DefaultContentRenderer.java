/*
 * Writes a field's value as escaped text formatted by the given ValueRenderer.
 */
package biz.pelvadex.cards.web.taglib;

import biz.pelvadex.cards.model.CardField;

import javax.servlet.jsp.JspException;

import org.springframework.web.servlet.tags.form.TagWriter;
import org.springframework.web.util.HtmlUtils;

public class DefaultContentRenderer implements ContentRenderer {

	@Override
	public void render(TagWriter writer, CardField field,
			ValueRenderer valueRenderer, Object value) throws JspException {
		String stringValue = valueRenderer.getFormattedValue(value);
		// A null formatted value is passed through as null instead of being escaped.
		writer.appendValue(stringValue == null ? null : HtmlUtils.htmlEscape(stringValue));
	}
}
