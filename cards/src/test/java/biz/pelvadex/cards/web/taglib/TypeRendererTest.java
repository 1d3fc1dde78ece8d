/*
 * Renders one field through the TypeRenderer tag and compares the HTML written to a mock response.
 * render() registers a refreshed StaticWebApplicationContext as the root context of a
 * MockServletContext and builds a MockPageContext on it. It then sets every attribute of the tag
 * and returns what doStartTag wrote.
 */
package biz.pelvadex.cards.web.taglib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import biz.pelvadex.cards.dao.StaticField;
import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.type.BasicFieldType;
import biz.pelvadex.web.controllers.FieldChecker;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

class TypeRendererTest {

	private static String render(BasicFieldType type, Object value, RenderingEnvironment env, boolean edit, boolean raw)
			throws Exception {
		MockServletContext servletContext = new MockServletContext();
		StaticWebApplicationContext context = new StaticWebApplicationContext();
		context.setServletContext(servletContext);
		// An AbstractApplicationContext must be refreshed before its beans can be used, so this
		// comes before the context is registered.
		context.refresh();
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
		MockPageContext pageContext = new MockPageContext(servletContext);
		// The description "Fido in euro" is what appears as both placeholder and title in the
		// expected FORM output.
		CardField field = new StaticField("fido", "Fido", "Fido in euro", false, false, true, 0, type, FieldChecker.NONE);
		TypeRenderer tag = new TypeRenderer();
		tag.setPageContext(pageContext);
		tag.setField(field);
		tag.setValue(value);
		tag.setEnv(env);
		tag.setEdit(edit);
		tag.setRaw(raw);
		tag.doStartTag();
		return ((MockHttpServletResponse) pageContext.getResponse()).getContentAsString();
	}

	@Test
	void formEnvironmentWritesLabelAndInput() throws Exception {
		String input = "<label>Fido</label><input type=\"text\" id=\"fido\" name=\"fido\" %sclass=\"form-control\" value=\"%s\""
				+ " placeholder=\"Fido in euro\" title=\"Fido in euro\"/>";
		// In edit mode a value is written formatted. A read-only null adds disabled and shows
		// "---". With both edit and raw set, a null gives an empty value attribute instead.
		assertEquals(String.format(input, "", "1.234,50"), render(BasicFieldType.DECIMAL, 1234.5, RenderingEnvironment.FORM, true, false));
		assertEquals(String.format(input, "disabled=\"disabled\" ", "---"), render(BasicFieldType.DECIMAL, null, RenderingEnvironment.FORM, false, false));
		assertEquals(String.format(input, "", ""), render(BasicFieldType.DECIMAL, null, RenderingEnvironment.FORM, true, true));
	}

	@Test
	void tableEnvironmentWritesAnEscapedCell() throws Exception {
		assertEquals("<td class=\"DECIMAL\">1.234,50</td>", render(BasicFieldType.DECIMAL, 1234.5, RenderingEnvironment.TABLE, false, false));
		// TABLE cells use the type name as their CSS class and escape markup in the value, so
		// "<b>" becomes "&lt;b&gt;".
		assertEquals("<td class=\"TEXT\">a &lt;b&gt;</td>", render(BasicFieldType.TEXT, "a <b>", RenderingEnvironment.TABLE, false, false));
	}
}
