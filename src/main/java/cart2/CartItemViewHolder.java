/*
 * Keeps references to one list row's views and its item click listener for reuse by a RecyclerView
 * adapter.
 */
package cart2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recommendation.RecommendationAdapter2;

public final class CartItemViewHolder extends RecyclerView.ViewHolder {
    public RecommendationAdapter2.OnItemClickListener listener;
    public TextView date;
    public ImageView image;
    public ImageView icon;
    public TextView title;
    public TextView description;
    public View view;



    /**
     * Only passes the view to the superclass; every field here stays null until other code assigns
     * it.
     */
    public CartItemViewHolder(View view) {
        super(view);
    }
}
