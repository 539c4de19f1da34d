package app.shoppingcart.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.v4.TelreMex;

import java.util.ArrayList;

/**
 * The cart's lines of a reach-quantity promotion (ReachQtyCyleTia's strip): one card a line, its title and
 * quantity. The holder replaces [salePageLists] and redraws.
 */
public final class PromotionSalePageAdapter extends RecyclerView.Adapter<PromotionSalePageAdapter.LineHolder> {

    public ArrayList<TelreMex> salePageLists = new ArrayList<>();

    @Override
    public LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(LineHolder holder, int position) {
        TelreMex line = salePageLists.get(position);
        holder.text.setText(line.getTitle() + "\n× " + line.getQty());
    }

    @Override
    public int getItemCount() {
        return salePageLists.size();
    }

    /** A line's card. */
    public static final class LineHolder extends RecyclerView.ViewHolder {
        final TextView text;

        LineHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
