/*
 * Binds a promotion image row. The constructor looks up the ImageView once, and each bind loads
 * the item's image URL into it through the ImageLoader obtained for the view's context.
 */
package app.promotion.holder;

import android.view.View;
import android.widget.ImageView;

import app.constants.PromotionImageData;
import app.util.ImageLoader;

import promotion.routing.PromotionViewIds;

public final class PromotionImageViewHolder extends CyleTia<PromotionImageData> {
	public final ImageView image;

	public PromotionImageViewHolder(View itemView) {
		super(itemView);
		this.image = (ImageView) itemView.findViewById(PromotionViewIds.promote_img);
	}

	@Override
	public final void bind(int position, Object data) {
		PromotionImageData item = (PromotionImageData) data;
		ImageLoader mIm = ImageLoader.getInstance(itemView.getContext());
		String url = "https:" + item.imageUrl;
		mIm.displayImage(image, url);
	}
}
