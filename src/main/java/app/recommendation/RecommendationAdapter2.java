/*
 * A RecyclerView adapter that shows recommended info items as image cards. Callers fill the public
 * items list and set listener. onCreateViewHolder inflates a card and wires its views into a
 * CartItemViewHolder, and onBindViewHolder fills the title, subtitle, date, image and type icon
 * from the item at that position. Clicks go through a CartItemClickListener built on each bind
 * from the holder and its item. getItemCount reads items directly, so callers must notify the
 * adapter after they change the list.
 */
package app.recommendation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.YouTubeUrlParser;

import app.infomodule.resources.StringIds;

import app.util.ImageLoader;

import app.resource.DrawableIds;
import app.resource.ViewIds;
import app.resource.LayoutIds;

import app.infomodule2.InfoModuleRecommend;

import cart2.CartItemClickListener;
import cart2.CartItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class RecommendationAdapter2 extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(InfoModuleRecommend item);
    }

    public List<InfoModuleRecommend> items = new ArrayList<>();
    public OnItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.infomodule_recommandation_image_item, parent, false);

        // The listener is read once when each holder is created, so a listener set after holders
        // exist does not reach them.
        OnItemClickListener itemClickListener = listener;
        CartItemViewHolder itemHolder = new CartItemViewHolder(view);
        itemHolder.view = view;
        itemHolder.listener = itemClickListener;
        itemHolder.image = (ImageView) view.findViewById(ViewIds.recommandation_img);
        itemHolder.icon = (ImageView) view.findViewById(ViewIds.recommandation_type_img);
        itemHolder.title = (TextView) view.findViewById(ViewIds.recommandation_title);
        itemHolder.description = (TextView) view.findViewById(ViewIds.recommandation_description);
        itemHolder.date = (TextView) view.findViewById(ViewIds.recommandation_date);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartItemViewHolder itemHolder = (CartItemViewHolder)holder;
        InfoModuleRecommend recommendation = items.get(position);
        itemHolder.title.setText(recommendation.getTitle());
        itemHolder.description.setText(recommendation.getSubTitle());
        // An empty date hides the date row. Both branches set visibility, so a recycled holder
        // never keeps a stale state.
        if (!recommendation.getPublishedDate().isEmpty()) {
            itemHolder.date.setVisibility(View.VISIBLE);
            itemHolder.date.setText(recommendation.getPublishedDate());
        } else {
            itemHolder.date.setVisibility(View.GONE);
        }

        // The type is lowercased and compared with string resources for video, album and article.
        // For example, a type of "Video" matches only when the video resource reads "video". A
        // type that matches none of them leaves the image and icon as they were.
        if (holder.itemView.getContext().getString(StringIds.infomodule_video).equals(recommendation.getType().toLowerCase())) {
            // Video cards take their image from a thumbnail URL built from the video URL, not from
            // getImageUrl.
            YouTubeUrlParser youTubeUrlParser = new YouTubeUrlParser(recommendation.getVideoUrl());
            ImageLoader.getInstance(holder.itemView.getContext()).displayImage((itemHolder.image), youTubeUrlParser.getThumbnailUrl());
            itemHolder.icon.setImageResource(DrawableIds.icon_common_video);
        } else if (holder.itemView.getContext().getString(StringIds.infomodule_album).equals(recommendation.getType().toLowerCase())) {
            itemHolder.icon.setImageResource(DrawableIds.icon_common_album);
            ImageLoader.getInstance(holder.itemView.getContext()).displayImage((itemHolder.image), recommendation.getImageUrl());
        } else if (holder.itemView.getContext().getString(StringIds.infomodule_article).equals(recommendation.getType().toLowerCase())) {
            itemHolder.icon.setImageResource(DrawableIds.icon_common_article);
            ImageLoader.getInstance(holder.itemView.getContext()).displayImage(itemHolder.image, recommendation.getImageUrl());
        }

        // A new click listener is set on each bind so that it refers to the item now at this
        // position.
        itemHolder.view.setOnClickListener(new CartItemClickListener(itemHolder, recommendation));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
