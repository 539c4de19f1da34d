/*
 * When invoked, retries the welcome page's app launch by showing the progress view through the
 * activity's binding and calling launchApp again. It returns Unit.
 */
package app.resource;

import android.view.View;

import com.torlanix.WelcomePageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class WelcomeRetryAction implements Function0 {
    @NotNull
    public final WelcomePageActivity activity;

    public WelcomeRetryAction(@NotNull WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Shows the progress view again before the launch is retried.
        activity.binding.progressView.setVisibility(View.VISIBLE);
        // launchApp is the same call WelcomeSecurityCheckHandler makes for a safe result, so a
        // retry repeats that path.
        activity.launchApp();
        return Unit.INSTANCE;
    }
}
