/*
 * Holds the nine TextViews of a promotion countdown, looked up once from the root view: two digit
 * slots and a label for each of hours, minutes and seconds. Static helpers classify a
 * CountdownTime into a display band and set a digit view's text and visibility.
 */
package app.promotion;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import countdown.CountDownCalculator;

import promotion.routing.BasketStringRes;

public final class CountDownViewHolder {
    public final View rootView;

    public final TextView hourDigit0;
    public final TextView hourDigit1;
    public final TextView hourName;
    public final TextView minDigit0;
    public final TextView minDigit1;
    public final TextView minName;
    public final TextView secDigit0;
    public final TextView secDigit1;
    public final TextView secName;

    /**
     * All lookups use ids from BasketStringRes, and an id missing from the inflated layout leaves
     * that field null.
     */
    public CountDownViewHolder(View rootView) {
        this.rootView = rootView;

        // hour
        this.hourDigit0 = rootView.findViewById(BasketStringRes.promote_count_down_hour_digit_0);
        this.hourDigit1 = rootView.findViewById(BasketStringRes.promote_count_down_hour_digit_1);
        this.hourName = rootView.findViewById(BasketStringRes.promote_count_down_hour_name);

        //min
        this.minDigit0 = rootView.findViewById(BasketStringRes.promote_count_down_min_digit_0);
        this.minDigit1 = rootView.findViewById(BasketStringRes.promote_count_down_min_digit_1);
        this.minName = rootView.findViewById(BasketStringRes.promote_count_down_min_name);

        //sec
        this.secDigit0 = rootView.findViewById(BasketStringRes.promote_count_down_sec_digit_0);
        this.secDigit1 = rootView.findViewById(BasketStringRes.promote_count_down_sec_digit_1);
        this.secName = rootView.findViewById(BasketStringRes.promote_count_down_sec_name);
    }

    /**
     * Checks run in order, so any days of 1 or more gives OVER_24_HOUR regardless of hours. For
     * example, 0 days 2 h gives FROM_3_HOUR_TO_60_MIN, 0 h 5 m gives FROM_60_MIN_TO_60_SEC, and 0
     * h 0 m 30 s gives FROM_60_SEC_TO_FINISH. All zero gives FINISH.
     */
    public static CountDownState resolveState(CountDownCalculator.CountdownTime countdownTime) {
        CountDownState state;
        if (countdownTime.days >= 1) {
            state = CountDownState.OVER_24_HOUR;
        } else if (countdownTime.hours < 24 && countdownTime.hours >= 3) {
            state = CountDownState.FROM_24_HOUR_TO_3_HOUR;
        } else if (countdownTime.hours < 3 && countdownTime.hours >= 1) {
            state = CountDownState.FROM_3_HOUR_TO_60_MIN;
        } else if (countdownTime.hours < 1 && countdownTime.minutes >= 1) {
            state = CountDownState.FROM_60_MIN_TO_60_SEC;
        } else if (countdownTime.hours == 0 && countdownTime.minutes == 0 && countdownTime.seconds > 0) {
            state = CountDownState.FROM_60_SEC_TO_FINISH;
        } else {
            state = CountDownState.FINISH;
        }
        return state;
    }

    /**
     * Ordered from the most remaining time to finished, and resolveState returns the first band
     * whose bounds match.
     */
    public enum CountDownState {
        OVER_24_HOUR,
        FROM_24_HOUR_TO_3_HOUR,
        FROM_3_HOUR_TO_60_MIN,
        FROM_60_MIN_TO_60_SEC,
        FROM_60_SEC_TO_FINISH,
        FINISH
    }

    @SuppressLint("SetTextI18n")
    public static void setDigitText(TextView textView, long num) {
        long nextNum = num / 10;
        if (nextNum == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        textView.setText(nextNum + "");
    }
}
