package host

import app.category.SubCategoryWrapper
import app.deeplink.RouteNavigation
import app.telremex.TelreMexPresenter

/**
 * A category's product list page besides its TelreMexView side: the category path and the
 * sub-categories above the list, the floating toolbox, navigation to what its rows link to, and
 * its presenter for the rows' listeners.
 */
interface SalePageListHost {
    /** The category path (category.navbar.CategoryDisplay entries) up to the current one at index. */
    fun showNavBar(index: Int, list: List<*>)

    /** The sub-categories as chips, in one scrolling row or (style 2) two rows. */
    fun showSubCategories(style: Int, list: ArrayList<SubCategoryWrapper>)

    fun hideJalbeVik()

    fun navigate(target: RouteNavigation)

    fun providePresenter(): TelreMexPresenter
}
