/*
 * Banner pager adapter whose pages are plain image views. Each call to createImageView builds a
 * new ImageView on the adapter's context. The view fills its page and uses FIT_CENTER, so the
 * whole image stays visible and is letterboxed when aspect ratios differ.
 */
package app.infomodule.items;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import banner.BannerPagerAdapter;

import java.util.List;

public final class ImageAdapter extends BannerPagerAdapter {
    public ImageAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public final ImageView createImageView() {
        ImageView context = new ImageView(this.context);
        context.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The view fills the page in both directions.
        context.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return context;
    }
}
