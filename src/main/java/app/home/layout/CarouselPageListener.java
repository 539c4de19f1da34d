/*
 * Handles a tap on one carousel page by recording two analytics events. Then, if the owning holder
 * has a click handler, it points the holder's carouselData at the tapped page's template and
 * passes carouselData to that handler.
 */
package app.home.layout;

import analytics.AnalyticsTracker;
import app.resource.AppContextHolder;
import app.resources.StringIds;
import banner.BannerPagerAdapter;
import com.torlanix.layout.LayoutClickHandler;

public final class CarouselPageListener implements BannerPagerAdapter.OnItemClickListener {

    public final CarouselViewHolder carouselHolder;

    public CarouselPageListener(CarouselViewHolder carouselHolder, int position) {
        this.carouselHolder = carouselHolder;
    }

    @Override
    public final void onItemClick(int index) {

        AnalyticsTracker.InstanceHolder.getInstance2().trackLayoutTemplate(
                AppContextHolder.getAppContext().getResources()
                        .getString(StringIds.ga_label_sp_carouse));

        // The page index is zero-based, so the first page is reported as 1.
        AnalyticsTracker.InstanceHolder.getInstance2().trackSearchResult(
                index + 1,
                AppContextHolder.getAppContext().getString(StringIds.fa_home),
                AppContextHolder.getAppContext().getString(
                        StringIds.fa_old_sp_carousel), null);

        // only when a click handler is attached
        if (this.carouselHolder.clickHandler != null) {
        	// index selects from pageItems, which bind filled in the same order as the adapter's
        	// image URLs. The template must be set before handleClick so the handler sees the
        	// tapped page.
        	carouselHolder.carouselData.template = carouselHolder.pageItems.get(index).templateData;
            ((LayoutClickHandler) carouselHolder.clickHandler).handleClick(carouselHolder.carouselData);
        }
    }

}
