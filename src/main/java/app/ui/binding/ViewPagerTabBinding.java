/*
 * Binds a tabbed screen: a ProgressBar, a TabLayout and a ViewPager2 under a root
 * ConstraintLayout. bind checks the three children in order and builds the binding only when all
 * are present; getRoot returns the root. Linking the tabs to the pager is left to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ViewPagerTabBinding implements ViewBinding {


    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * A ViewPager2 shows pages only after an adapter is set, which this binding does not do.
     */
    @NonNull
    public final ViewPager2 viewPager;


    public ViewPagerTabBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ProgressBar progressBar,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Binds trace_tab_layout's views (the trace list's tabs, TraceListTabFragment); a missing view
     * throws NullPointerException naming its id.
     */
    @NonNull
    public static ViewPagerTabBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the exception names the view that was missing.
        int id = R.id.trace_tab_progress;
        // findChildViewById searches beneath rootView, not rootView itself, and returns null on no
        // match.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.trace_tab_strip;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.trace_tab_pager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new ViewPagerTabBinding((ConstraintLayout) rootView, progressBar, tabLayout, viewPager);
                }
            }
        }
        // The first missing view is the one named: if both trace_tab_strip and trace_tab_pager are
        // absent, id still equals trace_tab_strip when the chain stops.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
