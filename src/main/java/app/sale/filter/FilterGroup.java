package app.sale.filter;

import java.util.List;

import htmlrender.RenderState;

/**
 * A filter group is a set of StyleRule's and their options.
 */
public final class FilterGroup {

    /**
     * Renderable options, grouped in sections.
     */
    public List<List<StyleParser.StyleEntry>> sections;

    /**
     * Title of the filter group.
     */
    public String title;

    public RenderState options;

    /**
     * Style rules applicable within the group.
     */
    public List<StyleParser.StyleRule> filters;

    /**
     * Returns the title, which may be null when the group was built without one.
     */
    @Override
    public final String toString() {
        return title;
    }

    public FilterGroup() {
        // The no-argument constructor always throws, so instances must be created through the int
        // constructor. The int argument is ignored and leaves every field null.
        throw null;
    }

    public FilterGroup(int i) {
    }

}
