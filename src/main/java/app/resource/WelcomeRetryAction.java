package app.resource;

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
        // Shows the progress view again (0 is View.VISIBLE) before the launch is retried.
        activity.binding.progressView.setVisibility(0);
        activity.launchApp();
        return Unit.INSTANCE;
    }
}
