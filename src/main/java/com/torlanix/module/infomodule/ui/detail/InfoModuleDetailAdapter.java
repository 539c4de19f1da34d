/*
 * Renders a detail page as a RecyclerView of mixed items, where each ItemType reports its own view
 * type. onCreateViewHolder maps types 1 to 5 to a section, article, album, video or product-card
 * holder, fills the holder's view fields by id and hands it listener. onBindViewHolder delegates
 * to ListItemViewHolder.bindItem and, for albums, moves the pager to albumPosition. listener and
 * clickUrl are copied into holders when they are created, so they must be set before the list is
 * first laid out. Album holders call back into this adapter through InfoModuleAdapterCallback.
 */
package com.torlanix.module.infomodule.ui.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cart.ProductCardSmallView;

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;
import com.torlanix.ui.InfoModuleDetailMainImageView;

import infomodule.detail.InfoModuleAdapterCallback;
import infomodule.detail.ListItemViewHolder;

import app.infomodule.AlbumPageChangeListener;
import app.infomodule.InfoModuleAlbumDetailViewHolder;
import app.infomodule.InfoModuleArticleDetailViewHolder;
import app.infomodule.InfoModuleDetailClickListener;
import app.infomodule.InfoModuleEmptyViewHolder;
import app.infomodule.InfoModuleProductViewHolder;
import app.infomodule.InfoModuleVideoViewHolder;

import app.infomodule.resources.LayoutIds;
import app.infomodule.resources.ViewIds;

import app.infomodule.items.ItemType;

import java.util.ArrayList;

public final class InfoModuleDetailAdapter extends RecyclerView.Adapter implements InfoModuleAdapterCallback {

    /**
     * Positions index this list directly, so any change to it must be followed by a notify call
     * before the next layout.
     */
    public ArrayList<ItemType> items = new ArrayList<>();
    /**
     * Copied into each holder at creation. A later change reaches only holders created after it.
     */
    public InfoModuleDetailListener listener;
    /**
     * Applied to every album pager on every bind, so whatever it holds is re-applied whenever the
     * album row is rebound.
     */
    public int albumPosition;
    /**
     * Snapshotted into each product holder's tracking field when that holder is created.
     */
    public String clickUrl;

    public interface InfoModuleDetailListener {

        void onDetailItemClick(InfoModuleCommonDetailDataItemList itemList);

        boolean onUrlOverride(WebView webView, String url);

        void onAlbumItemClick(ArrayList<String> dataList, int position);
    }

    /**
     * Linear scan that returns the first index whose item has the given type, or -1. With item
     * types [1, 2, 3], viewType 3 gives 2 and viewType 5 gives -1.
     */
    public final int findPositionByViewType(int viewType) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getViewType() == viewType) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int getItemViewType(int position) {
        // The type comes from the item itself, and only types 1 to 5 have a case in
        // onCreateViewHolder.
        return items.get(position).getViewType();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View layoutView = null;

        switch (viewType) {
            case 1:
                layoutView = inflater.inflate(LayoutIds.infomodule_viewholder_section, parent, false);
                viewHolder = new InfoModuleEmptyViewHolder(layoutView);
                break;
            case 2:
                layoutView = inflater.inflate(LayoutIds.infomodule_viewholder_article, parent, false);
                InfoModuleArticleDetailViewHolder articleHolder = new InfoModuleArticleDetailViewHolder(layoutView);
                viewHolder = articleHolder;
                // The article holder does no lookups of its own: the listener and every view field
                // are assigned here from the inflated layout.
                articleHolder.listener = listener;
                articleHolder.title = (TextView) layoutView.findViewById(ViewIds.infomodule_detail_title_txt);
                articleHolder.date = (TextView) layoutView.findViewById(ViewIds.infomodule_detail_post_date_txt);
                articleHolder.mainImage = (InfoModuleDetailMainImageView) layoutView.findViewById(ViewIds.infomodule_article_detail_main_pic_img);
                articleHolder.webView = (WebView) layoutView.findViewById(ViewIds.infomodule_detail_content_webview);
                articleHolder.subtitle = (TextView) layoutView.findViewById(ViewIds.infomodule_detail_subtitle_txt);
                break;
            case 3:
                layoutView = inflater.inflate(LayoutIds.infomodule_viewholder_album, parent, false);
                InfoModuleAlbumDetailViewHolder albumHolder = new InfoModuleAlbumDetailViewHolder(layoutView);
                viewHolder = albumHolder;
                // The page-change listener wraps the holder it belongs to.
                albumHolder.pageListener = new AlbumPageChangeListener(albumHolder);
                albumHolder.detailListener = listener;
                albumHolder.title = (TextView) layoutView.findViewById(ViewIds.infomodule_detail_title_txt);
                albumHolder.date = (TextView) layoutView.findViewById(ViewIds.infomodule_detail_post_date_txt);
                albumHolder.pager = (InfiniteAutoScrollViewPager) layoutView.findViewById(ViewIds.infomodule_detail_album_viewpager);
                albumHolder.container = (ViewGroup) layoutView.findViewById(ViewIds.infomodule_detail_album_pager_layout);
                albumHolder.counter = (TextView) layoutView.findViewById(ViewIds.infomodule_detail_album_indicator);
                albumHolder.subtitle = (TextView) layoutView.findViewById(ViewIds.infomodule_detail_subtitle_txt);
                // The album holder's callback is this adapter, seen through
                // InfoModuleAdapterCallback.
                albumHolder.listener = this;
                break;
            case 4:
                layoutView = inflater.inflate(LayoutIds.infomodule_viewholder_video, parent, false);
                // The video holder takes its layout and listener through its constructor instead
                // of field assignments.
                viewHolder = new InfoModuleVideoViewHolder(layoutView, listener);
                break;
            case 5:
                // The product card is built in code rather than inflated, so layoutView stays null
                // for this type.
                Context context = parent.getContext();
                ProductCardSmallView productCardView = new ProductCardSmallView(context);
                InfoModuleProductViewHolder productHolder = new InfoModuleProductViewHolder(productCardView);
                viewHolder = productHolder;
                productHolder.listener = listener;
                productHolder.productView = productCardView;
                // The click listener wraps the holder, so clicks are handled with that holder's
                // own fields.
                productCardView.setOnClickListener(new InfoModuleDetailClickListener(productHolder));
                // This captures clickUrl as it is at creation time.
                productHolder.tracking = clickUrl;
                break;
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder built above extends ListItemViewHolder.
        ListItemViewHolder viewHolder = (ListItemViewHolder) holder;
        viewHolder.bindItem(items.get(position));

        if (viewHolder instanceof InfoModuleAlbumDetailViewHolder) {
            InfoModuleAlbumDetailViewHolder albumViewHolder = (InfoModuleAlbumDetailViewHolder) viewHolder;
            InfiniteAutoScrollViewPager viewPager = albumViewHolder.pager;
            if (viewPager != null) {
                // Smooth-scrolls to albumPosition each time the album row is bound, including
                // rebinds after scrolling back into view.
                viewPager.setCurrentItem(albumPosition, true);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

}
