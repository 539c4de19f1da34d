/*
 * Click listener that calls completeUpdate on the activity's appUpdateManager, whichever view was
 * clicked. The manager is read when the click happens, not when the listener is constructed.
 */
package app.widget;

import android.view.View;

import com.torlanix.activity.NyBaseActionBarActivity;

public final class UpdateClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.activity.appUpdateManager.completeUpdate();
    }

    public UpdateClickListener(NyBaseActionBarActivity nyBaseActionBarActivity) {
        super();
        this.activity = nyBaseActionBarActivity;
    }

    public final NyBaseActionBarActivity activity;
}
