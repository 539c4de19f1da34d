/*
 * Shows action bar titles as toasts through the AppCompatActivity it is attached to. onAttach
 * keeps that activity in a field and onDetach clears it. Both title setters read the field, so
 * they work only between attach and detach.
 */
package com.torlanix.pelsato;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.SupportMapFragment;

import ui.edit.ActionBarController;
import actionbar.Toaster;

/**
 * Map fragment that turns on its options menu in {@link #onCreate} and must be
 * attached to an {@link AppCompatActivity}.
 */
public class ActionBarMapFragment extends SupportMapFragment implements ActionBarController {
    /**
     * Non-null only between onAttach and onDetach; the title setters dereference it, so they must
     * be called only while the fragment is attached.
     */
    public AppCompatActivity activity = null;

    @NonNull
    public final Toaster toaster = new Toaster();

    @Override
    public final void setActionBarTitle(@NonNull String title) { toaster.show(activity, title); }
    @Override
    public final void setActionBarTitleRes(@StringRes int titleRes) { toaster.show(activity, activity.getString(titleRes)); }

    //
    // Fragment lifetime
    //
    @Override
    public final void onAttach(Activity a) {
        if (a instanceof AppCompatActivity) {
            activity = (AppCompatActivity)a;
        } else {
            String msg = getClass().getSimpleName() + " must be attached to a FragmentActivity!";
            throw new IllegalStateException(msg);
        }
        // The activity is checked and stored before the superclass attach runs, so a wrong host
        // type fails before any attach work is done.
        super.onAttach(a);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onDetach() {
        // Cleared so the fragment keeps no reference to the activity after it detaches.
        activity = null;
        super.onDetach();
    }
}
