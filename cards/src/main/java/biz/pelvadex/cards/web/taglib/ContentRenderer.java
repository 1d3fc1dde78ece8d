/*
 * Writes only the inner content of a field, without the surrounding cell markup.
 */
package biz.pelvadex.cards.web.taglib;

import biz.pelvadex.cards.model.CardField;

import javax.servlet.jsp.JspException;

import org.springframework.web.servlet.tags.form.TagWriter;

public interface ContentRenderer {

	void render(TagWriter writer, CardField field,
			ValueRenderer valueRenderer, Object value) throws JspException;

}
