/*
 * Activity base that routes action bar titles and custom views through ActionBarHelper after
 * switching the bar to custom-view display. setSupportActionBar rejects toolbars that carry their
 * own title, so titles must be set through setActionBarTitle or setActionBarTitleRes.
 */
package com.torlanix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import ui.edit.ActionBarController;
import actionbar.ActionBarHelper;

import app.resources.StringIds;

public abstract class NyActionBarActivity extends NyBaseActionBarActivity implements ActionBarController {
    public final ActionBarHelper actionBarHelper = new ActionBarHelper();

    @Override
    public final void setActionBarTitle(@NonNull String newTitle) {
        // Display option 16 is ActionBar.DISPLAY_SHOW_CUSTOM; passing it alone replaces every
        // other display flag, so the bar's built-in title and home options are switched off.
        getSupportActionBar().setDisplayOptions(16);
        this.actionBarHelper.getClass();
        ActionBarHelper.setTitle(this, newTitle);
    }

    @Override
    public final void setActionBarTitleRes(@StringRes int newTitleResId) {
        getSupportActionBar().setDisplayOptions(16);
        ActionBarHelper actionBarHelper2 = this.actionBarHelper;
        String string = getString(newTitleResId);
        actionBarHelper2.getClass();
        ActionBarHelper.setTitle(this, string);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setActionBarWithCustomView(View customView) {
        getSupportActionBar().setDisplayOptions(16);
        this.actionBarHelper.getClass();
        ActionBarHelper.setCustomView(customView, this, 3);
    }

    public void setActionBarWithCustomViewMatchParent(View customView) {
        getSupportActionBar().setDisplayOptions(16);
        this.actionBarHelper.getClass();
        ActionBarHelper.setCustomViewMatchParent(customView, this);
    }

    @Override
    @CallSuper
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        if (toolbar != null) {
            // Any non-empty toolbar title other than the app name throws IllegalStateException.
            // For example, a title equal to app_name passes and is then blanked below, and an
            // empty title is simply blanked.
            if (!TextUtils.isEmpty(toolbar.getTitle()) && !toolbar.getTitle().equals(getString(StringIds.app_name))) {
                throw new IllegalStateException("Use setActionBarTitle() instead");
            }
            toolbar.setTitle("");
        }
        super.setSupportActionBar(toolbar);
    }
}
