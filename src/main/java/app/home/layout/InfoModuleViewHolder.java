/*
 * Shows an info module's title, its picture and an icon for its content type. On click it records
 * two analytics events and then calls the base holder's dispatchClick.
 */
package app.home.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.layout.LayoutAdapter.LayoutItemViewHolder;
import com.torlanix.layout.LayoutContext;

import analytics.AnalyticsTracker;
import app.home.item.ActionItem;
import app.home.item.HomeItem;
import app.resource.DrawableIds;
import app.resources.StringIds;
import app.util.ImageLoader;
import v2.ContentType;
import mobilehome.labels.SpLabels;

public final class InfoModuleViewHolder extends LayoutItemViewHolder
		implements View.OnClickListener {

	public TextView title;

	public ImageView typeIcon;

	public ImageView picture;

	public InfoModuleViewHolder(@NonNull View itemView, @NonNull LayoutContext clickHandler) {
		super(itemView, clickHandler);

	}

	@Override
	public final void bind(@NonNull HomeItem homeItem, int position) {
		// The cast throws ClassCastException for any item that is not an ActionItem.
		ActionItem item = (ActionItem) homeItem;
		this.boundItem = item;

		InfoModuleItemOfficial module = item.content.infoModule;

		this.title.setText(module.ModuleTitle);

		String imageUrl = module.MainPicURL;
		// Types are compared after lowercasing both sides, so "VIDEO" and "video" both match the
		// Video constant. Only the video branch prepends the https: scheme, and a type that
		// matches none of the three sets no icon.
		if (module.InfoModuleTypeDesc.toLowerCase().equals(ContentType.Video.name().toLowerCase())) {
			imageUrl = "https:" + imageUrl;
			this.typeIcon.setImageResource(DrawableIds.icon_common_video);
		} else if (module.InfoModuleTypeDesc.toLowerCase()
				.equals(ContentType.Album.name().toLowerCase())) {
			this.typeIcon.setImageResource(DrawableIds.icon_common_album);
		} else if (module.InfoModuleTypeDesc.toLowerCase()
				.equals(ContentType.Article.name().toLowerCase())) {
			this.typeIcon.setImageResource(DrawableIds.icon_common_article);
		}

		// image
		ImageLoader.getInstance(this.itemView.getContext()).displayImage(this.picture, imageUrl);

	}

	@Override
	public final void onClick(View v) {

		AnalyticsTracker.InstanceHolder.getInstance2()
				.trackLayoutTemplate(SpLabels.getSpLabel(this.boundItem.getKey()));

		// No position is reported for info modules; the first argument is null.
		AnalyticsTracker.InstanceHolder.getInstance2()
				.trackSearchResult(null, this.itemView.getContext().getString(StringIds.fa_home),
						SpLabels.getOldSpLabel(this.boundItem.getKey()), null);

		this.dispatchClick();
	}

}
