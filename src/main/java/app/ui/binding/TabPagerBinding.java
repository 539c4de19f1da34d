/*
 * Holds a Material TabLayout and a ViewPager2 under a ConstraintLayout root. Nothing here links
 * the two; the library's TabLayoutMediator is the usual way to keep the selected tab and the
 * current page in step.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager2 pager;

    public TabPagerBinding(@NonNull ConstraintLayout root,
                           @NonNull TabLayout tabs,
                           @NonNull ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
