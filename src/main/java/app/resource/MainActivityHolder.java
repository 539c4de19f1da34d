/*
 * Keeps a MainActivity reference for a MainActivityListener. MainStartupCallback reaches the
 * activity through this holder's activity field.
 */
package app.resource;

import com.torlanix.MainActivity;
import melrabex.MainActivityListener;

import org.jetbrains.annotations.NotNull;

public final class MainActivityHolder implements MainActivityListener {

    @NotNull
    public final MainActivity activity;

    public MainActivityHolder(@NotNull MainActivity activity) {
        this.activity = activity;
    }
}
