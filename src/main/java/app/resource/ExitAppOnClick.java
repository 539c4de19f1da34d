/*
 * Click listener that finishes the held activity whichever button fires it, because the button
 * index is ignored.
 */
package app.resource;

import android.content.DialogInterface;

public final class ExitAppOnClick implements DialogInterface.OnClickListener {
    public final ActivityHolder holder;

    public ExitAppOnClick(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.holder.activity.finish();
    }
}
