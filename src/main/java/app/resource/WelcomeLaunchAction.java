/*
 * When invoked, creates a new BarCodeRenderer and starts it with the welcome activity, then
 * returns Unit. Each invocation builds a fresh renderer rather than reusing one.
 */
package app.resource;

import app.brilavia.BarCodeRenderer;
import com.torlanix.WelcomePageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class WelcomeLaunchAction implements Function0 {

    @NotNull
    public final WelcomePageActivity activity;

    public WelcomeLaunchAction(@NotNull WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        new BarCodeRenderer().start(activity);
        return Unit.INSTANCE;
    }
}
