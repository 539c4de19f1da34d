/*
 * Touch listener that reads a static flag of a settings fragment and returns true. Because it
 * returns true, the view's own touch handling never runs.
 */
package app.lorrovia;

import android.view.MotionEvent;
import android.view.View;

import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment;

public final class TouchConsumeListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int textColor = BrivaNorSettingFragment.defaultFlag;
        // Every touch event is consumed.
        return true;
    }
}
