/*
 * Binds a grid item into a single banner image and, on click, records two analytics events before
 * calling the base holder's dispatchClick. bind stores the item in boundItem and its span in
 * position, and onClick reads both, so bind must run before any click.
 */
package app.home.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torlanix.layout.LayoutAdapter.LayoutItemViewHolder;
import com.torlanix.layout.LayoutContext;

import analytics.AnalyticsTracker;
import app.home.item.GridItem;
import app.home.item.HomeItem;
import app.resources.StringIds;
import app.util.ImageLoader;
import app.home.content.TemplateContent;
import mobilehome.labels.SpLabels;

public final class BannerViewHolder
        extends LayoutItemViewHolder implements View.OnClickListener {

	public ImageView picture;

	public int position;

    public BannerViewHolder(@NonNull View itemView, @NonNull LayoutContext clickHandler) {
        super(itemView, clickHandler);

    }

    @Override
    public final void bind(@NonNull HomeItem homeItem, int position) {
        // The cast throws ClassCastException if the adapter routes any other HomeItem type here.
        GridItem item = (GridItem) homeItem;
    	this.boundItem = item;
        // The tracked position comes from the item's span, not from the adapter position argument.
        // onClick adds one to it, so a span of 0 is reported as 1.
        this.position = item.span;
    	TemplateContent templateContent = item.content;

        // image
        ImageLoader.getInstance(this.itemView.getContext())
                .displayImage(this.picture,
                        "https:" + templateContent.getImageUrl());

    }

    @Override
    public final void onClick(View v) {

        AnalyticsTracker.InstanceHolder.getInstance2().trackLayoutTemplate(
                SpLabels.getSpLabel(this.boundItem.getKey()));

        AnalyticsTracker.InstanceHolder.getInstance2().trackSearchResult(
                this.position + 1, this.itemView.getContext()
                        .getString(StringIds.fa_home),
                SpLabels.getOldSpLabel(this.boundItem.getKey()), null);

        this.dispatchClick();
    }

}
