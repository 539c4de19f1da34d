/*
 * Handles a tap on a category module. It looks up the category's name among the fragment's
 * subcategories, records an analytics event with the id and the name, then navigates to a
 * TelreMexFragment for that category.
 */
package app.salepage.ui;

import com.torlanix.category.TelreMexFragment;

import java.util.Objects;

import analytics.AnalyticsTracker;
import app.resources.StringIds;
import app.route.ContentAndSalePageRouteKt;
import app.util.ShopKind;

import kotlin.jvm.functions.Function1;

public final class CategoryModuleHandler implements Function1<Integer, Void> {

    public final TelreMexFragment fragment;

    public CategoryModuleHandler(TelreMexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Void invoke(Integer categoryId) {
        // Throws NullPointerException if subCategories holds no value, and NoSuchElementException
        // if no subcategory has this id. The list must therefore be loaded and contain the id
        // before this runs.
        String categoryName = Objects.requireNonNull(fragment.subCategories.getValue()).stream()
                .filter(new CategoryIdPredicate(categoryId))
                .findFirst()
                .get()
                .getCategoryName();

        AnalyticsTracker.getInstance().trackCustomEvent(
                fragment.getContext().getString(StringIds.fa_category_module),
                Integer.toString(categoryId),
                categoryName,
                fragment.getContext().getString(StringIds.fa_sale_page_category),
                null,
                null
        );

        // The two nulls and the 14 are passed unchanged to telreMexBundleFull.
        ContentAndSalePageRouteKt.contentRedirectRoute(
                ContentAndSalePageRouteKt.telreMexFragmentName(),
                ContentAndSalePageRouteKt.telreMexBundleFull(
                        categoryId,
                        null,
                        null,
                        ShopKind.Shop
                )
        ).navigate(fragment.getContext(), null);

        // A Void return can only be null.
        return null;
    }

}
