/*
 * Matches subcategories whose id equals a given category id.
 */
package app.salepage.ui;

import app.category.SubCategoryWrapper;

import java.util.function.Predicate;

public final class CategoryIdPredicate implements Predicate<SubCategoryWrapper> {

    public final Integer categoryId;

    public CategoryIdPredicate(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public final boolean test(SubCategoryWrapper wrap) {
        // categoryId is unboxed here, so a null id throws NullPointerException.
        return wrap.getCategoryId() == categoryId.intValue();
    }

}
