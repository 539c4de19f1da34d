package com.torlanix.module.promotion.ui.v2;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * The promotion page from before the promotion engine (the v2 page). The page itself is not in the tree: this holds
 * only what its countdown's timer tick (PromoteCountDownTask) and its exit dialog (PromoteExitDialogListener) call.
 */
public class PromoteDetailFragment extends Fragment {
    /** The main thread's handler that the countdown's timer ticks are posted to. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** What each countdown tick runs on the main thread. */
    public Runnable countDownRunnable;
}
