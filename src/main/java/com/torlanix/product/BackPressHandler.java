/*
 * Back-press action for LargePicturePagerActivity, run by its BackPressedCallback. It stores the
 * pager's current page index as a RESULT_OK result under "resultExtraPageIndex", then goes back
 * unless the activity is already finishing. The return value is always null.
 */
package com.torlanix.product;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.functions.Function1;
import app.backpress.BackPressedCallback;

public final class BackPressHandler implements Function1 {

    public final LargePicturePagerActivity activity;

    public BackPressHandler(LargePicturePagerActivity activity) { this.activity = activity; }

    @Override
    public final Object invoke(Object o) {
        BackPressedCallback callback = (BackPressedCallback) o;

        Intent intent = new Intent();
        intent.putExtra("resultExtraPageIndex", activity.galleryViewPager.getCurrentItem());
        activity.setResult(Activity.RESULT_OK, intent);
        // setResult runs first so the page index is recorded before going back.
        if (!activity.isFinishing()) {
            callback.goBack();
        }
        return null;
    }
}
