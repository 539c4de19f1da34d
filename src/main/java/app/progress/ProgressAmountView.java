/*
 * Shows progress toward a target amount. updateAmount writes the remaining amount as a colored,
 * enlarged price after a prefix string, sets the bar to the integer percent reached, and writes
 * the target amount between two fixed strings. The constructor does not assign the four public
 * view fields, so they must be set before updateAmount or setTitle is called.
 */
package app.progress;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resource.StringResources;
import app.theme.ColorThemeManager;

import java.math.BigDecimal;

import v4.PriceFormatResult;
import v4.PriceFormatter;

public final class ProgressAmountView extends RelativeLayout {

    public TextView titleText;
    public TextView remainText;
    public ProgressBar progressBar;
    public TextView fulfillText;

    public ProgressAmountView(Context context) {
        super(context);
    }

    public final void updateAmount(BigDecimal hadAmount, BigDecimal targetAmount) {
        // The remainder is clamped at zero. For example, had 120 against target 100 gives -20,
        // which becomes 0, so an overpayment never shows a negative amount.
        BigDecimal plus = targetAmount.subtract(hadAmount);
        if (plus.compareTo(BigDecimal.ZERO) <= 0) {
            plus = BigDecimal.ZERO;
        }

        // remainText
        PriceFormatResult remainPrice = PriceFormatter.Companion.format(plus);
        remainPrice.compact = true;
        String hadPayment = remainPrice.toString();
        // The color comes from the theme manager, which is given the parsed hex value.
        int color = ColorThemeManager.getInstance().getThemeColor(Color.parseColor("#ff9933"));
        String s = getContext().getString(StringResources.less_dollar);
        SpannableString colorText = new SpannableString(hadPayment);
        colorText.setSpan(new ForegroundColorSpan(color), 0, colorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second SpannableString copies the color span and adds a 20 dip size (true selects
        // dip units). The price is therefore colored and enlarged, while the prefix and space stay
        // plain.
        SpannableString sizedText = new SpannableString(colorText);
        sizedText.setSpan(new AbsoluteSizeSpan(20, true), 0, sizedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.remainText.setText(TextUtils.concat(s, " ", sizedText));

        int barProgress = 0;
        // A zero target skips the division and leaves the bar at 0. Otherwise the percent is
        // truncated toward zero: had 37.5 against target 150 gives 25. Above 100%, the value is
        // clamped by ProgressBar to its max.
        if (targetAmount.compareTo(BigDecimal.ZERO) != 0) {
            barProgress = (int) ((hadAmount.doubleValue() * 100) / targetAmount.doubleValue());
        }
        this.progressBar.setProgress(barProgress);

        // fulfillText
        PriceFormatResult fullPrice = PriceFormatter.Companion.format(targetAmount);
        fullPrice.compact = true;
        String full = fullPrice.toString();
        // The compact target price goes after the fullfill_dollar string and a space, and
        // fullfill_dollar_to_upgrade is appended directly with no separator.
        this.fulfillText.setText(TextUtils.concat(getContext().getString(StringResources.fullfill_dollar), " ", full, getContext().getString(StringResources.fullfill_dollar_to_upgrade)));
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }
}
