/*
 * Wraps Android's CountDownTimer so that each tick's remaining time in milliseconds is boxed as a
 * Long and passed to a Kotlin callback; onFinish does nothing, so callers receive only ticks.
 */
package app.wallet.ui;

import android.os.CountDownTimer;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CountdownTimer extends CountDownTimer {
    public final Function1<Long, Unit> onTickCallback;

    public CountdownTimer(long j, long j2, Function1<? super Long, Unit> function1) {
        super(j, j2);
        this.onTickCallback = (Function1<Long, Unit>) function1;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long j) {
        this.onTickCallback.invoke(Long.valueOf(j));
    }
}
