package app.shoppingcart.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The promotion's own row on the reach-quantity page: its name, its detail text and when it ends; the notice icon
 * hands the promotion to [listener] (its rules). The adapter sets the views and the listener.
 */
public final class PromotionInfoViewHolder extends ReachQtyViewHolder {

    /** The page's answer to the notice icon. */
    public interface PromotionInfoListener {
        void onPromotionNoticeClick(PromotionDetail detail);
    }

    public PromotionInfoListener listener;
    public ImageView noticeIcon;
    public TextView nameText;
    public TextView infoText;
    public TextView dueDateText;

    public PromotionInfoViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Object item) {
        final PromotionDetail detail = (PromotionDetail) item;
        Promotion promotion = detail.PromotionDetail;
        nameText.setText(promotion.Title);
        infoText.setText(promotion.Detail);
        dueDateText.setText(promotion.EndTime == null ? ""
                : new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(promotion.EndTime.getTimeLong())));
        noticeIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPromotionNoticeClick(detail);
            }
        });
    }
}
