/*
 * Fills an auto-scrolling view pager with one image per template in a layout item and sizes the
 * pager to the tallest image scaled to screen width. bind rebuilds pageItems and imageUrls in
 * matching order, gives the URLs to a new ImageItemAdapter and attaches a CarouselPageListener for
 * taps. PageChangeListener later reads pageItems and the pager's indicator to keep the indicator
 * in step. Both listeners read this holder's fields, so they always act on the item bound last.
 */
package app.home.layout;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import app.home.item.HomeItem;
import app.home.item.LayoutItem;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.layout.ImageItemAdapter;
import com.torlanix.layout.LayoutAdapter.LayoutItemViewHolder;
import com.torlanix.layout.LayoutContext;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollPagerIndicator;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;
import app.home.content.TemplateContent;

import java.util.ArrayList;

/**
 * create viewpager for carousel banner
 */
public final class CarouselViewHolder extends LayoutItemViewHolder {

    /**
     * Parallel to imageUrls: entry i of each list comes from entry i of the content list.
     */
    public ArrayList<TemplateContent> pageItems = new ArrayList<>();

    public ArrayList<String> imageUrls = new ArrayList<>();

    public InfiniteAutoScrollViewPager viewPager;

    public InfiniteAutoScrollPagerIndicator indicator;

    public LayoutItem carouselData;

    public PageChangeListener pageChangeListener;

    public CarouselViewHolder(View v, LayoutContext fragment) {
        super(v, fragment);

    }

    @Override
    public final void bind(HomeItem item, int position) {
    	LayoutItem carouselDataInput = (LayoutItem) item;
        this.boundItem = carouselDataInput;
    	this.carouselData = carouselDataInput;

        // empty images and pageItems.
        this.pageItems.clear();
        this.imageUrls.clear();

        ArrayList<LayoutTemplateData> contentList = carouselDataInput.content.dataList;

        Resources res = this.itemView.getResources();
        int deviceWidth = res.getDisplayMetrics().widthPixels;
        // Starts at 0, so an empty content list leaves the pager height at 0 and both lists empty.
        int imageHeight = 0;

        // Scale the images and adjust image-container height.
        for (LayoutTemplateData templateData : contentList) {
            int height = templateData.getPicHeight();
            int width = templateData.getPicWidth();

            // For example, a 750x400 picture on a 1080-pixel-wide screen gives 400 / 750 * 1080 =
            // 576. A width of 0 or less keeps the raw height.
            if (width > 0) {
                // aspect ratio of images might not be the same,
                // scale the height of the image with the item width.
                height = (int)
                        ((double) height / (double) width * deviceWidth);
            }
            // Keeps the largest scaled height so the tallest page fits.
            if (height > imageHeight) {
                imageHeight = height;
            }
        }

        for (int i = 0, itemCount = contentList.size(); i < itemCount; i++) {
            String url = this.carouselData.key;

            LayoutTemplateData templateData = contentList.get(i);

            TemplateContent templateItem = new TemplateContent(templateData);

            this.pageItems.add(i, templateItem);
            // Each URL gets the https: scheme prepended, and every "/t/" in it is replaced with
            // "/o/".
            this.imageUrls.add(
                    "https:" + templateItem.getImageUrl().replace("/t/", "/o/"));
        }

        Context context = this.itemView.getContext();

        ImageItemAdapter imageItemAdapter =
                new ImageItemAdapter(context, this.imageUrls);
        imageItemAdapter.ratioWidth = imageHeight;
        imageItemAdapter.ratioHeight = deviceWidth;

        // Each bind installs its new adapter, so a recycled holder shows this carousel's pages
        // with their size settings and click listener.
        this.viewPager.setAdapter(imageItemAdapter);

        this.viewPager.setPagerHeight(imageHeight);
        this.viewPager.setIndicator(this.indicator);
        this.viewPager.setPageChangeListener(this.pageChangeListener);
        // The listener holds a reference to this holder and reads pageItems and carouselData at
        // click time, not at bind time.
        imageItemAdapter.listener = new CarouselPageListener(this, position);

    }

    public static final class PageChangeListener implements
            InfiniteAutoScrollViewPager.OnPageChangeListener {

        public final CarouselViewHolder carouselHolder;

        public PageChangeListener(CarouselViewHolder carouselHolder) {
            this.carouselHolder = carouselHolder;
        }

        @Override
        public final void onPageSelected(int currentItem) {

            // Maps the pager's running position back to a real page. For example, with 3 pages,
            // position 7 gives 1. pageItems must not be empty here, because a size of zero makes
            // the modulo throw ArithmeticException.
            int realItem = currentItem % this.carouselHolder.pageItems.size();

            InfiniteAutoScrollPagerIndicator ipi =
                    this.carouselHolder.viewPager.indicator;
            // The indicator is updated only when the pager has one. postInvalidate schedules the
            // redraw.
            if (ipi != null) {
                ipi.selectedPosition = realItem;
                ipi.postInvalidate();
            }
        }

        @Override
        public final void onPageScrollStateChanged(int pageState) {
        }
    }

}
