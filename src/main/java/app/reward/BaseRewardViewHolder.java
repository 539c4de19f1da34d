/*
 * Provides the three row holders of the reward point list, each binding one RowSpec subtype. The
 * top row shows activity and exchange times. The point number bubble takes its colours and
 * clickability from its checked and pending flags. The bottom text shows a styled count. The
 * shared base keeps the item's context and applyStyle, which fills and outlines a
 * GradientDrawable. RewardPointAdapter creates these holders by view type and calls bind.
 */
package app.reward;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ColorResources;
import app.resource.StringResources;
import app.resource.ViewIds;
import app.resources.ColorRes2;
import app.theme.DimensionUtils;
import app.ui.row.CounterRow;
import app.ui.row.LabelRow;
import app.ui.row.RowSpec;
import app.ui.row.ToggleRow;

import app.container.AppContainer;

/**
 * Base class for RewardPointAdapter view holders.
 */
public abstract class BaseRewardViewHolder<T extends RowSpec> extends RecyclerView.ViewHolder {

    /**
     * Taken from the item view at construction and used for colours, strings and display metrics
     * in every bind.
     */
    public final Context context;

    /**
     * Provide view holder for reward point top row
     */
    public static final class TopTimeViewHolder extends BaseRewardViewHolder<LabelRow> {

        public final TextView activityTime;
        public final TextView exchangeTime;

        public TopTimeViewHolder(View itemView) {
            super(itemView);
            this.activityTime = (TextView) itemView.findViewById(ViewIds.activity_time);
            this.exchangeTime = (TextView) itemView.findViewById(ViewIds.exchange_time);
        }

        @Override
        public final void bind(RowSpec data) {
            // The cast assumes the adapter hands only LabelRow items to this holder.
            LabelRow rowSpec = (LabelRow) data;
            activityTime.setText(rowSpec.title);
            exchangeTime.setText(rowSpec.subtitle);
        }
    }

    /**
     * Provide view holder for reward point middle row
     */
    public static final class PointNumberViewHolder
            extends BaseRewardViewHolder<ToggleRow>
            implements View.OnClickListener {

        public final TextView numberText;
        public final GradientDrawable background;
        /**
         * The row last bound, read by onClick to find its toggle action; null until the first
         * bind.
         */
        public ToggleRow item;

        public PointNumberViewHolder(View itemView) {
            super(itemView);
            this.numberText = (TextView) itemView.findViewById(ViewIds.rewardpoint_number);
            // mutate() gives this view its own drawable state, so recolouring one bubble leaves
            // others that share the resource unchanged. getCurrent() picks the active drawable,
            // which must be a GradientDrawable or the cast fails.
            this.background = (GradientDrawable) numberText.getBackground().mutate().getCurrent();
            DisplayMetrics metrics = itemView.getContext().getResources().getDisplayMetrics();
            // Sets the bubble's intrinsic size to 44dp by 44dp.
            background.setSize(DimensionUtils.dpToPx(44, metrics), DimensionUtils.dpToPx(44, metrics));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public final void bind(RowSpec data) {
            ToggleRow rowSpec = (ToggleRow) data;
            item = rowSpec;

            // Folds the two flags into one state: checked and pending is 0, checked only is 1,
            // pending only is 2, neither is 3. For example, checked=false with pending=true gives
            // 2.
            int state;
            if (rowSpec.checked) {
                if (rowSpec.pending) {
                    state = 0;
                } else {
                    state = 1;
                }
            } else {
                if (rowSpec.pending) {
                    state = 2;
                } else {
                    state = 3;
                }
            }

            GradientDrawable pointBackground = background;
            TextView pointNumberText = numberText;
            // Clearing first matters because holders are reused between rows.
            pointNumberText.setOnClickListener(null);

            switch (state) {
                // States 2 and 3 set no click listener; any listener from an earlier bind is
                // cleared above.
                case 3: {
                    // Unchecked and not pending: white text on the cart background with a torlanix
                    // outline.
                    pointNumberText.setTextColor(context.getColor(ColorResources.white));
                    applyStyle(
                            pointBackground,
                            context.getColor(ColorResources.torlanix_bg),
                            context.getColor(ColorResources.cart_bg));
                }
                  break;
                case 2: {
                    // Unchecked but pending: white text on the finished-point fill with a torlanix
                    // outline.
                    pointNumberText.setTextColor(context.getColor(ColorResources.white));
                    applyStyle(
                            pointBackground,
                            context.getColor(ColorResources.torlanix_bg),
                            context.getColor(ColorRes2.bg_point_finished));
                }
                  break;
                case 0: {
                    // Checked and pending: the outline colour is read through the application
                    // context from AppContainer, the fill is the finished-point colour, and the
                    // bubble becomes clickable.
                    pointNumberText.setTextColor(context.getColor(ColorResources.white));
                    applyStyle(
                            pointBackground,
                            AppContainer.getInstance().contextProvider.getAppContext().getColor(ColorRes2.outline_point_finished),
                            context.getColor(ColorRes2.bg_point_finished));
                    pointNumberText.setOnClickListener(this);
                } break;
                case 1: {
                    // Checked and not pending: number-coloured text on the cart background with a
                    // gray outline, and the bubble is clickable.
                    pointNumberText.setTextColor(context.getColor(ColorResources.reward_point_number));
                    applyStyle(
                            pointBackground,
                            context.getColor(ColorResources.line_gray),
                            context.getColor(ColorResources.cart_bg));
                    pointNumberText.setOnClickListener(this);
                }  break;
            }
            // The text is set after the styling in every state, showing the row's integer value;
            // for example, 12 shows "12".
            pointNumberText.setText(Integer.toString(rowSpec.value));
        }

        @Override
        public final void onClick(View v) {
            getPosition();
            // Guards against a click arriving before any bind. onToggle may also be null, in which
            // case the click does nothing.
            if (item == null) {
                return;
            }
            Runnable toggle = item.onToggle;
            if (toggle != null) {
                toggle.run();
            }
        }
    }

    public static final class BottomTextViewHolder extends BaseRewardViewHolder<CounterRow> {

        public final RelativeLayout bottomTextLayout;
        public final TextView activityTimeName;

        public BottomTextViewHolder(View itemView) {
            super(itemView);
            bottomTextLayout = (RelativeLayout) itemView.findViewById(ViewIds.bottom_text_layout);
            activityTimeName = (TextView) itemView.findViewById(ViewIds.activity_time_name);
        }

        @Override
        public final void bind(RowSpec data) {
            // Rows with a count of 50 or less hide the whole bottom text; for example, 50 hides it
            // and 51 shows it.
            CounterRow rowSpec = (CounterRow) data;
            if (rowSpec.count <= 50) {
                bottomTextLayout.setVisibility(View.GONE);
            } else {
                bottomTextLayout.setVisibility(View.VISIBLE);

                String bottomPointStr = String.valueOf(rowSpec.count);
                int textColor = context.getColor(ColorResources.product_red);
                // convert sp to px
                int textSizePx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                        context.getResources().getDisplayMetrics()));
                // then convert px to dp
                int textSize = Math.round(textSizePx / context.getResources().getDisplayMetrics().density);
                // textSize ends in dp because the AbsoluteSizeSpan below is created with dip=true.
                // At density 2 and font scale 1.5, 20sp is 60px and then 30dp, so the user's font
                // scale carries through.
                String bottomText = context.getString(StringResources.rewardpoint_bottom_text);
                // The instance initializer of an anonymous SpannableString applies the red colour,
                // the size and bold to the whole count, leaving the leading text unstyled.
                CharSequence temptext = TextUtils.concat(new SpannableString(bottomText), new SpannableString(bottomPointStr){{
                    setSpan(new ForegroundColorSpan(textColor), 0, this.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setSpan(new AbsoluteSizeSpan(textSize, true), 0, this.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setSpan(new StyleSpan(Typeface.BOLD), 0, this.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }});
                // Appends the trailing point text unstyled, giving leading text, then the styled
                // count, then the trailing text.
                temptext = TextUtils.concat(temptext, context.getString(StringResources.rewardpoint_bottom_pointtext));
                activityTimeName.setText(temptext);
            }
        }
    }

    /**
     * Styling the background of the RewardPoint number
     */
    public final void applyStyle(GradientDrawable element, int colorStyle, int colorFill) {
        // Fills the drawable with colorFill and draws a 3dp stroke in colorStyle, changing the
        // drawable in place.
        element.setColor(colorFill);
        element.setStroke(DimensionUtils.dpToPx(3,context.getResources().getDisplayMetrics()), colorStyle);
    }

    public BaseRewardViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    /**
     * Each subclass casts data to its own RowSpec subtype, so the adapter must pair each item's
     * type with the matching holder.
     */
    abstract public void bind(RowSpec data);

}
