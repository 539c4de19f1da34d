/*
 * Reloads the fragment whenever the observed value changes.
 */
package app.salepage.ui;

import androidx.lifecycle.Observer;

import com.torlanix.category.TelreMexFragment;

public final class RefreshObserver implements Observer<Boolean> {

    public final TelreMexFragment fragment;

    public RefreshObserver(TelreMexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean shouldRefresh) {
        // The value itself is ignored: true and false both trigger onRefresh.
        fragment.onRefresh();
    }
}
