/*
 * Builds a light grey banner row from the shop_home_banner layout, with a tag, a title and left
 * and right arrows. Taps on the row and on each arrow go to one shared BannerClickActions: the row
 * calls onBannerClick itself, and the arrows go through the two arrow listeners. Callers set the
 * strategy, texts, colours and arrow visibility through the setters after construction.
 */
package analytics.event;

import app.banner.BannerClickActions;
import app.resource.AppContextHolder;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.theme.DimensionUtils;
import app.widget.DimenUtils;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public final class ShopHomeBannerView extends RelativeLayout implements View.OnClickListener {

    /**
     * Null until setClickStrategy is called; all three click handlers check it, so taps before
     * then are ignored.
     */
    public BannerClickActions clickStrategy;

    public final TextView tagView;
    public final TextView titleView;
    public final ImageView leftArrow;
    public final ImageView rightArrow;

    public ShopHomeBannerView(FragmentActivity context) {
        super(context);
        // Inflated with attachToRoot true, so the layout's views become children of this view,
        // which the findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(LayoutIds.shop_home_banner, this, true);

        // A 40dp minimum height, converted with the app context's display metrics rather than this
        // view's context.
        setMinimumHeight(DimensionUtils.dpToPx(40.0f, AppContextHolder.getAppContext().getResources().getDisplayMetrics()));
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        setPadding(DimenUtils.dpToPx(AppContextHolder.getAppContext(), 10.0f), 0, DimenUtils.dpToPx(AppContextHolder.getAppContext(), 16.0f), 0);

        this.tagView = (TextView)this.findViewById(ViewIds.left_tag);
        this.titleView = (TextView)this.findViewById(ViewIds.title);
        this.leftArrow = (ImageView)this.findViewById(ViewIds.left_arrow);
        this.leftArrow.setOnClickListener(new BannerLeftArrowClickListener(this));
        this.rightArrow = (ImageView)this.findViewById(ViewIds.right_arrow);
        this.rightArrow.setOnClickListener(new BannerRightArrowClickListener(this));
        // The row itself is a click target; taps on an arrow are consumed by that arrow's listener
        // and do not reach the row.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (clickStrategy != null) {
            clickStrategy.onBannerClick();
        }
    }

    public void setClickStrategy(BannerClickActions strategy) {
        this.clickStrategy = strategy;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setLeftArrowVisibility(int visibility) {
        this.leftArrow.setVisibility(visibility);
    }

    public void setRightArrowVisibility(int visibility) {
        this.rightArrow.setVisibility(visibility);
    }

    public void setTagText(String text) {
        this.tagView.setText(text);
    }

    public void setTagTextColor(int color) {
        this.tagView.setTextColor(color);
    }

    public void setTitle(String str) {
        this.titleView.setText(str);
    }

    public void setTitleTextColor(int color) {
        this.titleView.setTextColor(color);
    }
}
