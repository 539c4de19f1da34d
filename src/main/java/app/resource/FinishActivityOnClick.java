/*
 * Click listener that finishes the held activity for any button press; the dialog and the button
 * index are both ignored.
 */
package app.resource;

import android.content.DialogInterface;

public final class FinishActivityOnClick implements DialogInterface.OnClickListener {
    public final ActivityHolder holder;

    public FinishActivityOnClick(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.holder.activity.finish();
    }
}
