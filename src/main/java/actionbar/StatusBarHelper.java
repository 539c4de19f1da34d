package actionbar;

import android.view.View;
import android.view.WindowManager;

/** Holds a view an activity has put over its status bar, so it can be taken off again. */
public final class StatusBarHelper {
    public View view;

    public void removeView(WindowManager windowManager) {
        if (view != null) {
            if (view.isAttachedToWindow()) {
                windowManager.removeViewImmediate(view);
            }
            view = null;
        }
    }
}
