/*
 * Supplies image pages for a banner ViewPager that appears to loop: getCount reports a large fixed
 * count, and instantiateItem maps each page position back to an item by modulo. It loads that
 * item's image into a view made by the subclass and adds the view to the container. The view
 * itself serves as the page key, which is why isViewFromObject compares views and destroyItem
 * removes the object as a view.
 */
package banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.resources.BackgroundDrawableRes;
import app.text.span.RealCountProvider;
import app.util.ImageLoader;

import java.util.List;

public abstract class BannerPagerAdapter extends PagerAdapter implements RealCountProvider {

    public final Context context;
    public final List<String> items;

    /**
     * Read when a click happens, so a listener set after pages exist still gets clicks; while it
     * is null, clicks are dropped.
     */
    public OnItemClickListener listener;

    public BannerPagerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Example: with 5 items, page 12 shows item 12 % 5 = 2. An empty list would divide by zero
        // here, so getCount returns 0 to leave no pages.
        final int index = position % getRealCount();

        ImageLoader loader = ImageLoader.getInstance(context);
        ImageView view = createImageView();
        loader.setImageWithNormalDefault(items.get(index), view, BackgroundDrawableRes.bg_default_wide, BackgroundDrawableRes.bg_default_wide);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(index);
                }
            }
        });

        container.addView(view);
        return view;
    }

    /**
     * Must return a new view on each call, because every result is added to the container as its
     * own page.
     */
    public abstract ImageView createImageView();

    @Override
    public int getCount() {
        // A large page count lets the pager appear to loop over the items
        return getRealCount() == 0 ? 0 : 30000;
    }

    @Override
    public final int getRealCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View pagerView, Object adapterObject) {
        return pagerView.equals(adapterObject);
    }

    @Override
    public void destroyItem(ViewGroup container, @SuppressWarnings("unused") int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
