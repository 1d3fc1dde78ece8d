/*
 * Choice field type named "select" whose renderer comes from the environment; it keeps the
 * inherited getValue, so a null input comes back as null.
 */
package biz.pelvadex.cards.model.type;

import biz.pelvadex.cards.web.taglib.FieldRenderer;
import biz.pelvadex.cards.web.taglib.RenderingEnvironment;

public class SelectFieldType extends ChooseFieldType
{
    public SelectFieldType(OptionsBuilder optionsBuilder)
    {
        super(optionsBuilder);
    }

    public String getName()
    {
        return "select";
    }

    @Override
    public FieldRenderer getRenderer(RenderingEnvironment env)
    {
        return env.getSelectRenderer();
    }

}
