/*
 * Defines the three row holders that the consume-list adapter creates, each filling its views from
 * one MemberConsumeInfo in bind. ConsumeViewHolder draws a colored name-and-price line, picks an
 * icon and subtitle from field a, and can add an arrow and click listener only for STORE rows.
 * CustomItemViewHolder shows b and c as title and value, and FooterViewHolder shows b alone. Views
 * are looked up once in each constructor and reused across binds, so bind must reset anything it
 * set for an earlier entry.
 */
package app.brilavia;

import app.resource.DrawableIds;
import app.resource.ViewIds;
import app.resources.ColorRes2;
import app.theme.ColorThemeManager;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.brivanor.models.MemberConsumeInfo;
import com.torlanix.brivanor.ui.BrivanorConsumeView;

import java.util.ArrayList;

/**
 * Common base so the adapter can call bind without knowing the row kind; the list argument is only
 * read by ConsumeViewHolder.
 */
public abstract class MemberConsumeViewHolder extends RecyclerView.ViewHolder {

    public MemberConsumeViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(MemberConsumeInfo consume, Context context, ArrayList<MemberConsumeInfo> consumeItems);

    public static final class ConsumeViewHolder extends MemberConsumeViewHolder {
        /**
         * context and items keep the values from the latest bind, so the STORE click listener can
         * reach them through this holder.
         */
        public Context context;
        public ArrayList<MemberConsumeInfo> items;
        public final BrivanorConsumeView consumeView;
        public final RelativeLayout consumeLayout;

        public ConsumeViewHolder(View consume) {
            super(consume);
            //init view
            consumeView = consume.findViewById(ViewIds.brivanor_custom_consume);
            consumeLayout = consume.findViewById(ViewIds.custom_concume_relativelayout);
        }

        @Override
        public final void bind(MemberConsumeInfo consumeInfo, Context context, ArrayList<MemberConsumeInfo> items) {
            this.context = context;
            this.items = items;

            // Builds one styled line: b in the black_20 color followed directly by c in the money
            // color, with no separator; each span covers its whole string.
            SpannableStringBuilder shopBuyString = new SpannableStringBuilder();
            SpannableString name = new SpannableString(consumeInfo.b);

            name.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(ColorRes2.cms_color_black_20)), 0, consumeInfo.b.length(), 0);
            shopBuyString.append(name);
            SpannableString priceString = new SpannableString(consumeInfo.c);
            // getMoneyColor receives the black_20 color as its argument, and the price takes
            // whatever color it returns.
            priceString.setSpan(new ForegroundColorSpan(ColorThemeManager.getInstance().getMoneyColor(itemView.getContext().getResources().getColor(ColorRes2.cms_color_black_20))), 0, consumeInfo.c.length(), 0);
            shopBuyString.append(priceString);

            consumeView.setSpannableShopConsume(shopBuyString);
            // Reset on every bind because holders are recycled; a row bound after a STORE row
            // would otherwise keep that row's arrow and listener.
            consumeView.setArrowShow(false);
            consumeLayout.setOnClickListener(null);

            // If a matches none of the four names, the icon and subtitle stay as an earlier bind
            // left them.
            if(ConsumeType.TOTAL.getName().equals(consumeInfo.a)) {
                consumeView.setIcon(DrawableIds.icon_buydetail_other);
                consumeView.setSubTitle(null);
            } else if(ConsumeType.ONLINE.getName().equals(consumeInfo.a)) {
                consumeView.setIcon(DrawableIds.icon_buydetail_online);
                // Only ONLINE rows show a subtitle, taken from d; the other branches clear it with
                // null.
                consumeView.setSubTitle(consumeInfo.d);
            } else if(ConsumeType.STORE.getName().equals(consumeInfo.a)) {
                consumeView.setIcon(DrawableIds.icon_buydetail_shop);
                consumeView.setSubTitle(null);
                // The arrow and click listener are set only when e is true and the extra items
                // list is non-empty; they are cleared above for every other row.
                if(consumeInfo.e && items.size() > 0) {
                    consumeView.setArrowShow(true);
                    consumeLayout.setOnClickListener(new ConsumeClickListener(this));
                }
            } else if(ConsumeType.CUSTOM.getName().equals(consumeInfo.a)) {
                consumeView.setIcon(DrawableIds.icon_buydetail_other);
                consumeView.setSubTitle(null);
            }
        }
    }

    public static final class CustomItemViewHolder extends MemberConsumeViewHolder {
        public final TextView titleView;
        public final TextView valueView;

        public CustomItemViewHolder(View item) {
            super(item);
            //init view
            titleView = item.findViewById(ViewIds.member_custom_list_item_title);
            valueView = item.findViewById(ViewIds.member_custom_list_item_value);
        }

        @Override
        public final void bind(MemberConsumeInfo infoData, Context context, ArrayList<MemberConsumeInfo> items) {
            titleView.setText(infoData.b);
            valueView.setText(infoData.c);
        }

    }

    public static final class FooterViewHolder extends MemberConsumeViewHolder {
        public final TextView updateDateView;

        public FooterViewHolder(View footer) {
            super(footer);
            //init view
            updateDateView = footer.findViewById(ViewIds.update_date);
        }

        @Override
        public final void bind(MemberConsumeInfo consumeInfo, Context context, ArrayList<MemberConsumeInfo> items) {
            updateDateView.setText(consumeInfo.b);
        }
    }
}
