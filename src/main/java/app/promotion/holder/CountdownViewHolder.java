/*
 * Promotion row holder that shows how long a promotion has left. bind stores the promotion and
 * calls updateCountdown, which splits the time left into days, hours, minutes and seconds.
 * CountDownViewHolder.resolveState then picks one of three displays: a start–end date range, an
 * end-of-promotion dialog, or digit groups with some hidden. The end case needs the listener to be
 * a PromoteSalePageCallback, whose fragment owns the timer that is cancelled and hosts the dialog.
 * Each update reads the clock again, so repeated calls move the display forward.
 */
package app.promotion.holder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.CountdownItem;
import l4.DateFormatter;
import app.promotion.CountDownViewHolder;
import app.promotion.PromoteSalePageCallback;
import app.promotion.PromoteSkuDialogCloseListener;
import app.promotion.PromotionAdapter;
import app.resource.StringResources;
import promotion.routing.BasketStringRes;
import promotion.PromotionStrings;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;

import countdown.CountDownCalculator.CountdownTime;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class CountdownViewHolder extends CyleTia<CountdownItem>
        implements CountdownUpdater {

    public final TextView timeBetween;
    public final View countDownRoot;

    /**
     * Set by bind. updateCountdown reads its start and end times, so calling it before any bind
     * fails on a null promotion.
     */
    public PromotionV2Data promotion;

    public CountdownViewHolder(View view, PromotionAdapter.ItemListener listener) {
        super(view);

        timeBetween = (TextView) view.findViewById(BasketStringRes.promote_time_between);
        countDownRoot = view.findViewById(BasketStringRes.promote_count_down_root);

        // Built over the same row view, so the digit and label views it exposes belong to this
        // row.
        countDownViews = new CountDownViewHolder(view);
        this.listener = listener;
    }

    public final PromotionAdapter.ItemListener listener;
    public final CountDownViewHolder countDownViews;

    @Override
    public final void updateCountdown() {  // 更新倒數計時
        // The remaining time is measured against the device clock at the moment of the call.
        Calendar calendar = Calendar.getInstance();
        TorlanixDate endDateTime = this.promotion.getEndDateTime();
        long diffInMillis = endDateTime.getTimeLong() - calendar.getTimeInMillis();

        // Each unit is taken off before the next is computed. For example, 90,061,000 ms gives 1
        // day, leaving 3,661,000, then 1 hour, leaving 61,000, then 1 minute, leaving 1,000, then
        // 1 second. Hours therefore stay below 24 and minutes and seconds below 60 whenever the
        // difference is not negative.
        long days = TimeUnit.MILLISECONDS.toDays(diffInMillis);
        diffInMillis -= TimeUnit.DAYS.toMillis(days);

        long hours = TimeUnit.MILLISECONDS.toHours(diffInMillis);
        diffInMillis -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis);
        diffInMillis -= TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillis);

        CountdownTime countdownTime = new CountdownTime();
        countdownTime.days = days;
        countdownTime.hours = hours;
        countdownTime.minutes = minutes;
        countdownTime.seconds = seconds;

        CountDownViewHolder countDownViews = this.countDownViews;
        TextView timeBetween = this.timeBetween;
        View countDownRoot = this.countDownRoot;

        CountDownViewHolder.CountDownState currentState = CountDownViewHolder.resolveState(countdownTime);

        // More than the digit display can cover: the row shows the formatted start–end period with
        // times in place of the digits.
        if (currentState == CountDownViewHolder.CountDownState.OVER_24_HOUR) {

            TorlanixDate startTime = promotion.getStartDateTime();
            TorlanixDate endTime = promotion.getEndDateTime();
            DateFormatter formatter = new DateFormatter(startTime.getTimeLong(), endTime.getTimeLong());
            formatter.isShowTime = true;
            timeBetween.setText(formatter.toString());

            timeBetween.setVisibility(View.VISIBLE);
            countDownRoot.setVisibility(View.GONE);

        } else if (currentState == CountDownViewHolder.CountDownState.FINISH) {

            // This cast throws if the listener is some other ItemListener.
            PromoteSalePageCallback callback = (PromoteSalePageCallback) listener;
            callback.outer.fragment.countDownTimer.cancel();


            Fragment fragment = callback.outer.fragment;
            // The dialog cannot be cancelled, so the user leaves only through its OK button, which
            // PromoteSkuDialogCloseListener handles with the same callback.
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(fragment.getString(PromotionStrings.strings_promotion_discount_is_end))
                    .setCancelable(false)
                    .setMessage(fragment.getString(PromotionStrings.strings_promotion_discount_click_back_to_previous_page))
                    .setPositiveButton(fragment.getString(StringResources.ok),
                            new PromoteSkuDialogCloseListener(callback))
                    .show();

            countDownRoot.setVisibility(View.GONE);

        } else {

            // Digits replace the date range. All three groups are made visible first because a
            // reused row may still have groups hidden by an earlier state, and each case below
            // hides only what it does not show.
            timeBetween.setVisibility(View.GONE);
            countDownRoot.setVisibility(View.VISIBLE);

            CountDownViewHolder.CountDownState state = CountDownViewHolder.resolveState(countdownTime);

            countDownViews.hourDigit0.setVisibility(View.VISIBLE);
            countDownViews.hourDigit1.setVisibility(View.VISIBLE);
            countDownViews.hourName.setVisibility(View.VISIBLE);

            countDownViews.minDigit0.setVisibility(View.VISIBLE);
            countDownViews.minDigit1.setVisibility(View.VISIBLE);
            countDownViews.minName.setVisibility(View.VISIBLE);

            countDownViews.secDigit0.setVisibility(View.VISIBLE);
            countDownViews.secDigit1.setVisibility(View.VISIBLE);
            countDownViews.secName.setVisibility(View.VISIBLE);

            // Only the countdown root's height is changed; the existing layout params are kept and
            // set back on the view.
            View countDownView = countDownViews.rootView;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                    countDownView.getLayoutParams();
            // The row fits whichever digit groups stay visible.
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            countDownView.setLayoutParams(layoutParams);

            switch (state) {
                // Hours only: the minute and second groups are hidden. The units digit is hours %
                // 10, so 12 hours shows 2 in hourDigit1.
                case FROM_24_HOUR_TO_3_HOUR: {

                    CountDownViewHolder.setDigitText(countDownViews.hourDigit0, hours);
                    countDownViews.hourDigit1.setText("" + hours % 10);

                    countDownViews.minDigit0.setVisibility(View.GONE);
                    countDownViews.minDigit1.setVisibility(View.GONE);
                    countDownViews.minName.setVisibility(View.GONE);

                    countDownViews.secDigit0.setVisibility(View.GONE);
                    countDownViews.secDigit1.setVisibility(View.GONE);
                    countDownViews.secName.setVisibility(View.GONE);

                    break;
                }
                // All three groups stay visible and are filled, for example 47 minutes puts 7 in
                // minDigit1.
                case FROM_3_HOUR_TO_60_MIN: {

                    CountDownViewHolder.setDigitText(countDownViews.hourDigit0, hours);
                    countDownViews.hourDigit1.setText("" + hours % 10);

                    CountDownViewHolder.setDigitText(countDownViews.minDigit0, minutes);
                    countDownViews.minDigit1.setText("" + minutes % 10);

                    CountDownViewHolder.setDigitText(countDownViews.secDigit0, seconds);
                    countDownViews.secDigit1.setText("" + seconds % 10);

                    break;
                }
                // The hour group is hidden and minutes and seconds are filled.
                case FROM_60_MIN_TO_60_SEC: {

                    countDownViews.hourDigit0.setVisibility(View.GONE);
                    countDownViews.hourDigit1.setVisibility(View.GONE);
                    countDownViews.hourName.setVisibility(View.GONE);

                    CountDownViewHolder.setDigitText(countDownViews.minDigit0, minutes);
                    countDownViews.minDigit1.setText("" + minutes % 10);

                    CountDownViewHolder.setDigitText(countDownViews.secDigit0, seconds);
                    countDownViews.secDigit1.setText("" + seconds % 10);

                    break;
                }
                // Only seconds remain visible.
                case FROM_60_SEC_TO_FINISH: {

                    countDownViews.hourDigit0.setVisibility(View.GONE);
                    countDownViews.hourDigit1.setVisibility(View.GONE);
                    countDownViews.hourName.setVisibility(View.GONE);

                    countDownViews.minDigit0.setVisibility(View.GONE);
                    countDownViews.minDigit1.setVisibility(View.GONE);
                    countDownViews.minName.setVisibility(View.GONE);

                    CountDownViewHolder.setDigitText(countDownViews.secDigit0, seconds);
                    countDownViews.secDigit1.setText("" + seconds % 10);

                    break;
                }
                default:
                    break;
            }

        }
    }

    @Override
    public final void bind(int position, Object item) {
        // Rendering right away means a fresh or recycled row shows this promotion's time without
        // waiting for another update.
        this.promotion = ((CountdownItem) item).promotion.getData();
        updateCountdown();
    }
}
