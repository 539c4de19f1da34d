/*
 * TimerTask whose run executes on the Timer's thread. Each run posts the fragment's
 * countDownRunnable to the fragment's handler, so the countdown work runs on that handler's thread
 * instead of the timer's.
 */
package app.promotion;

import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

import java.util.TimerTask;

public final class PromoteCountDownTask extends TimerTask {
    @Override
    public final void run() {
        this.fragment.handler.post(this.fragment.countDownRunnable);
    }

    public PromoteCountDownTask(PromoteDetailFragment promoteDetailFragment) {
        super();
        this.fragment = promoteDetailFragment;
    }

    public final PromoteDetailFragment fragment;
}
