/*
 * Shows a thumbnail for the video link in a ProductRequiredText: the link is parsed into a
 * thumbnail URL, the image loader fills the thumbnail view, and the icon view is shown only when
 * that URL is non-empty and the limited flag is off.
 */
package app.product.viewholder;

import androidx.annotation.NonNull;

import app.adapter.ItemViewHolder;
import app.helper.AppFlags;
import app.helper.YouTubeUrlParser;
import app.resource.ViewIds;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.product.model.ProductRequiredText;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public final class ProductYoutubeViewHolder extends ItemViewHolder<ProductRequiredText> {

    public final ImageView thumbnailView;
    public final ImageView iconView;

    public ProductYoutubeViewHolder(@NonNull View itemView) {
        super(itemView);
        this.thumbnailView = itemView.findViewById(ViewIds.viewholder_product_youtube_thumbnail_imageview);
        this.iconView = itemView.findViewById(ViewIds.viewholder_product_youtube_icon_imageview);
    }

    @Override
    public final void bind(ProductRequiredText requiredText) {
        String url = requiredText.text;
        YouTubeUrlParser parser = new YouTubeUrlParser(url);
        // From here on, url holds the thumbnail URL rather than the link, and the checks below
        // test this value.
        url = parser.getThumbnailUrl();
        if (!StringUtils.isEmpty(url)) {
            Context context = itemView.getContext();
            ImageLoader imageLoader = ImageLoader.getInstance(context);
            imageLoader.displayImage(thumbnailView, url);
        } else {
            iconView.setVisibility(View.GONE);
        }
        boolean isLimited = AppFlags.instance.isLimited();
        // With the flag set, the icon hides even when a thumbnail loaded; with it clear, an empty
        // thumbnail URL still hides it.
        if (isLimited) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(StringUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        }
    }
}
