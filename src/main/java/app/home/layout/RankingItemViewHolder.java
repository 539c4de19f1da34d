/*
 * Shows one ranked hot-sale product: its picture, its rank number, an extra icon for rank 1 only,
 * and a title-and-price block. On click it records the hot-sale template and a search-result event
 * with a one-based position, then calls dispatchClick.
 */
package app.home.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;
import com.torlanix.layout.LayoutAdapter.LayoutItemViewHolder;
import com.torlanix.layout.LayoutContext;

import analytics.AnalyticsTracker;
import app.home.item.HomeItem;
import app.home.item.ProductItem;
import app.hotsale2.HotSaleData;
import app.resources.StringIds;
import app.util.ImageLoader;
import app.home.content.ProductDetail2;

public final class RankingItemViewHolder
        extends LayoutItemViewHolder
        implements View.OnClickListener {

	public int position;

	public ImageView rankIcon;

	public TextView rankText;

	public ImageView picture;

	public ProductInfoTitleAndPriceLayout titleAndPrice;

	/**
	 * Captured once in the constructor from the item view and used for every string lookup in bind
	 * and onClick.
	 */
	public Context context;

    public RankingItemViewHolder(@NonNull View itemView, @NonNull LayoutContext clickHandler) {
        super(itemView, clickHandler);
        this.context = itemView.getContext();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void bind(@NonNull HomeItem homeItem, int position) {
        ProductItem item = (ProductItem) homeItem;
    	this.boundItem = item;
    	// The tracked position comes from the item's spanCount, not the adapter position. onClick
    	// reports it plus one.
    	this.position = item.spanCount;
    	ProductDetail2 productUiModel = item.content;

        HotSaleData data = productUiModel.hotSaleData;
    	// image
    	ImageLoader.getInstance(this.itemView.getContext())
                .displayImage(this.picture, "https:" + data.picUrl);

        int rank;

        // rank
        rank = productUiModel.rank;

        // INVISIBLE rather than GONE keeps the icon's space in the layout for ranks other than 1.
        if (rank == 1) {
            this.rankIcon.setVisibility(View.VISIBLE);
        } else {
            this.rankIcon.setVisibility(View.INVISIBLE);
        }

        // The rank is shown as a bare number such as "3", which is why the lint warning on setText
        // is suppressed for this method.
        this.rankText.setText(Integer.toString(rank));

        this.titleAndPrice.setData(item);
        this.titleAndPrice.setFrom(
                context.getString(StringIds.ga_data_category_favorite_homepage)
        );
        this.titleAndPrice.setViewType(context.getString(StringIds.fa_home));
    }

    @Override
    public final void onClick(View v) {

        AnalyticsTracker.InstanceHolder.getInstance2().trackLayoutTemplate(
                context.getString(StringIds.ga_label_hot_sale_sale_page));

        AnalyticsTracker.InstanceHolder.getInstance2().trackSearchResult(
                this.position + 1,
                context.getString(StringIds.fa_home),
                context.getString(StringIds.fa_old_hot_sale_ranking_pd),
                null);

        this.dispatchClick();
    }

}
