/*
 * Shows a list item's template image at a height scaled to the screen width. On click it records
 * two analytics events before calling dispatchClick. bind also tags the picture view with the
 * template content.
 */
package app.home.layout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import analytics.AnalyticsTracker;
import app.home.item.HomeItem;
import app.home.item.ListItem;
import app.navigation.ToastUtils;
import app.resources.BackgroundDrawableRes;
import app.resources.StringIds;
import app.util.ImageLoader;
import com.torlanix.layout.LayoutAdapter.LayoutItemViewHolder;
import com.torlanix.layout.LayoutContext;
import app.home.content.TemplateContent;
import mobilehome.labels.SpLabels;

public final class ProductImageViewHolder
        extends LayoutItemViewHolder implements View.OnClickListener {

	public ImageView picture;

    public ProductImageViewHolder(@NonNull View itemView, @NonNull LayoutContext clickHandler) {
        super(itemView, clickHandler);

    }

    @Override
    public final void bind(@NonNull HomeItem homeItem, int position) {
        ListItem item = (ListItem) homeItem;
        this.boundItem = item;
    	TemplateContent templateContent = item.content;

        // image
        Context context = this.itemView.getContext();
        int pixelWidth = 640;
        int originHeight = templateContent.templateData.getPicHeight();
        // Treats 640 as the template's pixel width. For example, a picture height of 320 gives a
        // ratio of 2.0, and on a 1080-pixel-wide screen a view height of 540.
        float ratio = pixelWidth / (float) originHeight;

        int deviceWidth = ToastUtils.getScreenWidth(context);
        // A picture height of 0 makes ratio infinite, so desireHeight rounds to 0 and the fallback
        // branch below is taken.
        int desireHeight = Math.round(deviceWidth / ratio);

        this.picture.setVisibility(View.VISIBLE);

        // Every "/t/" in the URL becomes "/o/"; the https: scheme is added only when loading.
        String imageUrl = templateContent.getImageUrl().replace("/t/", "/o/");
        if (desireHeight != 0) {
            // scale the view to the template's aspect ratio
            this.picture.getLayoutParams().height = desireHeight;
        } else {
            // no usable height: fall back to the default drawable's height
        	ImageView pv = this.picture;
			pv.setImageDrawable(ContextCompat.getDrawable(pv.getContext(), BackgroundDrawableRes.bg_default));
            // getDrawable must be read after setImageDrawable, otherwise the height would come
            // from whatever image the view held before.
            this.picture.getLayoutParams().height = this.picture.getDrawable().getIntrinsicHeight();
        }

        ImageLoader.getInstance(this.itemView.getContext())
                .displayImage(this.picture, "https:" + imageUrl);
        this.picture.setTag(templateContent);
    }

    @Override
    public final void onClick(View v) {

        AnalyticsTracker.InstanceHolder.getInstance2().trackLayoutTemplate(
                SpLabels.getSpLabel(this.boundItem.getKey()));

        AnalyticsTracker.InstanceHolder.getInstance2().trackSearchResult(
                null, this.itemView.getContext()
                        .getString(StringIds.fa_home),
                SpLabels.getOldSpLabel(this.boundItem.getKey()), null);

        this.dispatchClick();
    }

}
