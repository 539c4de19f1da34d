/*
 * Binds a CMS banner item into an auto-scrolling pager: it colors the container, works out padding
 * from the space settings, then sizes the pager to the tallest banner image before attaching a new
 * CmsBannerPagerAdapter and the page indicator. The container, indicator, pager and listener
 * fields are public and must be set before bind runs, since bind reads them each time and replaces
 * the pager adapter.
 */
package app.cms.viewholder;

import android.graphics.Color;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bundle.CmsBannerPagerAdapter;
import app.cms.view.CmsAdapter;

import cms.item.BannerItemType5;

import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.List;

public final class CmsBannerViewHolder extends BindableViewHolder<BannerItemType5> {

    public ConstraintLayout container;
    public OverflowIndicator indicator;
    public InfiniteAutoScrollViewPager pager;

    public CmsAdapter.OnCmsBannerClickListener listener;

    public CmsBannerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BannerItemType5 data) {
        List<CmsBannerMaterial> cmsBannerMaterial = data.banner.getCmsBannerMaterial();
        CmsSpaceInfo cmsSpaceInfo = data.banner.getCmsSpaceInfo();

        CmsBannerPagerAdapter pagerAdapter;
        int marginLeft, marginRight, marginTop, marginBottom;
        int bannerHeight;
        int width, height;

        // Screen sizes in pixels; custom padding values are percentages of them, so a left padding
        // of 5 on a 1080-pixel-wide screen gives 5 * 1080 / 100 = 54 pixels.
        width = itemView.getResources().getDisplayMetrics().widthPixels;
        height = itemView.getResources().getDisplayMetrics().heightPixels;

        // Color.parseColor throws on a malformed color string, so a bad background value fails the
        // whole bind.
        container.setBackgroundColor(Color.parseColor(cmsSpaceInfo.getBackgroundColor()));

        bannerHeight = 0;

        marginLeft = marginRight = marginTop = marginBottom = 0;

        // Top and bottom default to 5 dp even when spacing is not custom, while left and right
        // stay 0.
        marginTop = DensityUtils.toPixels(itemView, 5);
        marginBottom = DensityUtils.toPixels(itemView, 5);

        String spacingSetting = cmsSpaceInfo.getSpacingSetting();
        // The spacing setting must be non-null, as equalsIgnoreCase is called on it here and again
        // below.
        if (spacingSetting.equalsIgnoreCase("custom")) {

            if (cmsSpaceInfo.getPaddingLeft() != null) {
                marginLeft = cmsSpaceInfo.getPaddingLeft() * width / 100;
            } else {
                marginLeft = 0;
            }

            if (cmsSpaceInfo.getPaddingRight() != null) {
                marginRight = cmsSpaceInfo.getPaddingRight() * width / 100;
            } else {
                marginRight = 0;
            }

            if (cmsSpaceInfo.getPaddingBottom() != null) {
                marginBottom = cmsSpaceInfo.getPaddingBottom() * height / 100;
            }

            // Custom top padding applies only when the title is not turned on; otherwise the 5 dp
            // default stays.
            if (!data.banner.getCmsTitle().isTurnOn() && cmsSpaceInfo.getPaddingTop() != null) {
                marginTop = cmsSpaceInfo.getPaddingTop() * height / 100;
            }
        }

        // hidden title: the item view gets no padding at all
        if (data.banner.getCmsTitle().isHide()) {
            itemView.setPadding(0, 0, 0, 0);
            container.setPadding(0, 0, 0, 0);
        } else {
            container.setPadding(marginLeft, marginTop, marginRight, marginBottom);
        }

        // Custom side padding is taken off the width so image heights are scaled to the space
        // actually left for the banner.
        if (spacingSetting.equalsIgnoreCase("custom")) {
            width -= marginRight;
            width -= marginLeft;
        }

        for (CmsBannerMaterial resource : cmsBannerMaterial) {
            int ch = 0, imgHeight, imgWidth, w, h;

            if (resource.getImgHeight() == 0) {
                // no image height given: fall back to a fixed aspect ratio
                ch = (int) (0.57 * width);

            } else {
                imgHeight = resource.getImgHeight();
                imgWidth = resource.getImgWidth();

                // Scales the image to the available width keeping its aspect ratio: a 750 by 400
                // image on 1000 pixels gives 1000 * 400 / 750 = 533; with no width the raw height
                // is used as is.
                if (imgWidth > 0) {
                    w = width;
                    h = imgHeight;
                    double bh = (double) h / (double) imgWidth;
                    ch = (int) (w * bh);
                } else {
                    ch = imgHeight;
                }
            }

            // The pager height is the maximum over all materials, so every page gets the tallest
            // image's height; an empty list leaves it 0.
            if (ch > bannerHeight) {
                bannerHeight = ch;
            }

        }

        pagerAdapter = new CmsBannerPagerAdapter(itemView.getContext(), cmsBannerMaterial, bannerHeight);
        // The adapter receives this holder's listener as it stands at bind time.
        pagerAdapter.listener = listener;

        pager.setIsShowTransform(false);
        pager.setPagerHeight(bannerHeight);
        pager.setAdapter(pagerAdapter);
        indicator.attachToViewPager(pager, true);
    }

}
