package app.cms.view;

import android.content.DialogInterface;

import com.torlanix.cms.CustomPageFragment;

/**
 * Dialog click listener whose click has no visible effect.
 */
public final class CustomPageClickListener implements DialogInterface.OnClickListener {

    public CustomPageClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Only reads the fragment's static field; the click does nothing else.
        int i = CustomPageFragment.requestCode;
    }
}
