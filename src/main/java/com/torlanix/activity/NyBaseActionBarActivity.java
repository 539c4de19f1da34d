/*
 * Base activity that applies the locale chosen by CurrencyUtils to its context, colours the status
 * bar and the toolbar overflow icon from the theme, and applies a screen elevation on resume.
 * onCreate registers the activity with the Play app update manager, and onStateUpdate shows a
 * snackbar once an update has downloaded. A connectivity receiver is registered whenever the
 * window gains focus and removed in onPause, so it is live only from focus gain to pause.
 */
package com.torlanix.activity;

import app.resource.AppContextHolder;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import connectivity.ConnectivityReceiver;
import connectivity.ConnectivityReceiverHolder;

import app.widget.UpdateClickListener;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import actionbar.StatusBarHelper;

import app.theme.ElevationLevel;
import app.theme.StaticThemeColors;
import app.theme.ColorThemeManager;

import container.AppContainer;
import app.toolbar.ToolbarAttacherImpl;
import utils.CurrencyUtils;
import resources.ColorIds;
import app.resources.StringIds;

public class NyBaseActionBarActivity extends AppCompatActivity implements InstallStateUpdatedListener {
    public static final int DEFAULT_FLAGS = 0;
    public AppUpdateManager appUpdateManager;
    public final ConnectivityReceiverHolder connectivityReceiverHolder = new ConnectivityReceiverHolder();
    public final StatusBarHelper statusBarHelper = new StatusBarHelper();
    /**
     * Subclasses can set this to false before the window gains focus to skip connectivity
     * monitoring entirely.
     */
    public boolean connectivityReceiverEnabled = true;

    /**
     * Subclasses override this to change the elevation applied in onResume; the default is
     * LevelOne.
     */
    public ElevationLevel getElevationLevel() {
        return ElevationLevel.LevelOne;
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Forces the override configuration's locale to the one CurrencyUtils picks before the
        // configuration is applied.
        overrideConfiguration.setLocale(CurrencyUtils.getLocale(this));
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Robolectric test runs report this fingerprint; they get the unwrapped context and skip
        // the locale override.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            super.attachBaseContext(newBase);
            return;
        }
        super.attachBaseContext(CurrencyUtils.wrapContext(newBase));
        // The shared context held in AppContextHolder is wrapped as well, so code reading it sees
        // the same locale as this activity.
        AppContextHolder.context = CurrencyUtils.wrapContext(AppContextHolder.context);
        // Passes the base context's configuration so that its locale is replaced in
        // applyOverrideConfiguration above.
        applyOverrideConfiguration(newBase.getResources().getConfiguration());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener stays registered until onStateUpdate reaches a final status or the activity is destroyed.
        AppUpdateManager instance = AppUpdateManagerFactory.create(this);
        this.appUpdateManager = instance;
        instance.registerListener(this);
        // Integer.MIN_VALUE is WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
        // must be set for setStatusBarColor to take effect.
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().setStatusBarColor(ColorThemeManager.getInstance().getMainThemeDarkColor(AppContainer.getInstance().resourceWrapper.getResources().getColor(ColorIds.bg_statusbar), ColorIds.default_main_theme_color_darken));
    }

    @Override
    protected void onDestroy() {
        this.appUpdateManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the helper's overlay view from the window manager if one was added; the view
        // field is null when nothing is attached.
        StatusBarHelper statusBarHelper2 = this.statusBarHelper;
        View view = statusBarHelper2.view;
        if (view != null) {
            statusBarHelper2.removeView((WindowManager) view.getContext().getSystemService("window"));
        }
        ConnectivityReceiverHolder connectivityReceiverHolder2 = this.connectivityReceiverHolder;
        // Unregistered and nulled here so that onWindowFocusChanged registers a fresh receiver and
        // a second pause does not unregister twice, which would throw IllegalArgumentException.
        if (connectivityReceiverHolder2.receiver != null) {
            unregisterReceiver(connectivityReceiverHolder2.receiver);
            connectivityReceiverHolder2.receiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, using the level from the possibly overridden
        // getElevationLevel.
        ElevationLevel.elevate(this, getElevationLevel());
    }

    @Override
    public final void onStateUpdate(@NonNull InstallState obj) {
        int installStatus = obj.installStatus();
        // The update has been downloaded and can be installed
        if (installStatus == InstallStatus.DOWNLOADED) {
            // The snackbar appears only while this window has focus; a DOWNLOADED update that
            // arrives without focus shows nothing and leaves the listener registered.
            if (hasWindowFocus()) {
                // Tapping the OK action hands this activity to UpdateClickListener.
                Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), getString(StringIds.in_app_update_downloaded), Snackbar.LENGTH_LONG).setAction(getString(StringIds.ok), new UpdateClickListener(this)).setBackgroundTint(getColor(ColorIds.snack_bar_background)).setTextColor(getColor(ColorIds.cms_color_white)).setActionTextColor(getColor(ColorIds.cms_color_regularBlue)).show();
            }
        } else if (installStatus == InstallStatus.UNKNOWN || installStatus == InstallStatus.INSTALLED || installStatus == InstallStatus.FAILED || installStatus == InstallStatus.CANCELED || installStatus == InstallStatus.REQUIRES_UI_INTENT) {
            this.appUpdateManager.unregisterListener(this);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain; any earlier receiver is unregistered first, so at most one
        // receiver from this holder is registered at a time.
        if (hasFocus && this.connectivityReceiverEnabled) {
            // The anonymous listener overrides nothing, so it relies only on the interface's
            // default methods.
            ConnectivityReceiverHolder.Listener listener = new ConnectivityReceiverHolder.Listener() {
            };
            ConnectivityReceiverHolder connectivityReceiverHolder2 = this.connectivityReceiverHolder;
            if (connectivityReceiverHolder2.receiver != null) {
                unregisterReceiver(connectivityReceiverHolder2.receiver);
            }
            connectivityReceiverHolder2.receiver = new ConnectivityReceiver(listener, this);
            // API 33 and up use the overload that takes flags; 2 is Context.RECEIVER_EXPORTED,
            // which lets the system connectivity broadcast reach the receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(connectivityReceiverHolder2.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), 2);
            } else {
                registerReceiver(connectivityReceiverHolder2.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            }
        }
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        ToolbarAttacherImpl.getInstance().attachToolbar(toolbar);
        Drawable overflowIcon = toolbar != null ? toolbar.getOverflowIcon() : null;
        if (overflowIcon != null) {
            // The icon is wrapped and mutated so that the tint applies only to this toolbar's
            // copy, not to drawable state shared with other users of the same resource.
            Drawable wrap = DrawableCompat.wrap(overflowIcon);
            DrawableCompat.setTint(wrap.mutate(), ColorThemeManager.getInstance().getSubThemeColorOrDefault(StaticThemeColors.getNaviFontColor(), ColorIds.default_sub_theme_color));
            toolbar.setOverflowIcon(wrap);
        }
    }
}
