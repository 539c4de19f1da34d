package shopmain

import io.reactivex.subjects.ReplaySubject
import productcard3.ProductCardViewModel

/**
 * A main tab page that shares the main page's product-card model: the tab pager hands each page
 * the subject that replays it (MainTabPagerAdapter.instantiateItem), so a page made after the
 * model still gets it.
 */
interface ShopMainPageContract {
    fun setPageSubject(pageSubject: ReplaySubject<ProductCardViewModel>?)
}
