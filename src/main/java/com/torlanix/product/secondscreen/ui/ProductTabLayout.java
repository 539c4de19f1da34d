/*
 * Three-tab bar built from a layout. It collects the left, middle and right TextViews into
 * tabViews as indices 0, 1 and 2, and reports a click on each tab as that index to an optional
 * listener. Clicks never restyle tabs on their own; the caller styles them by calling resetTabs
 * and then selectTab. The public selectedIndex field is the value carried through saved instance
 * state.
 */
package com.torlanix.product.secondscreen.ui;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resources.ColorRes2;
import app.theme.ColorKey;
import app.theme.ColorThemeManager;
import viewstyle.ViewStyler;
import appcontainer.AppContainer;

import java.util.ArrayList;

/**
 * ProductPage 2nd screen tab
 */
public class ProductTabLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Receives 0 for the left tab, 1 for the middle tab and 2 for the right tab.
     */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public final int tabTextColor;
    /**
     * Field initialisers run after super() and before the constructor body. These colours are
     * resolved once per instance through the app-wide context held by AppContainer, not through
     * the view's own context.
     */
    public final int tabBgColor = ColorThemeManager.getInstance().getRegularWhiteColor(AppContainer.getInstance().contextHolder.getContext().getColor(ColorRes2.bg_sellpage_tab));
    public final int tabSelectedTextColor;
    public final int tabSelectedBgColor = ColorThemeManager.getInstance().getRegularWhiteColor(AppContainer.getInstance().contextHolder.getContext().getColor(ColorRes2.bg_sellpage_tab_select));

    /**
     * List order defines tab indices, and it must match the indices sent in onClick and accepted
     * by selectTab.
     */
    public final ArrayList<TextView> tabViews;

    @Nullable
    public OnTabClickListener tabClickListener;

    public int selectedIndex;

    public ProductTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        tabTextColor = ColorThemeManager.getInstance().resolveColorWithResource(-1,
                ColorRes2.cms_color_black_20_alpha_50,
                ColorKey.regularColor.name()
        );

        tabSelectedTextColor = ColorThemeManager.getInstance().getBlackAlpha20Color(-1);

        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_product_tab, this, true);

        // Filled in left, middle, right order right after inflation, so indices 0 to 2 line up
        // with the three views.
        tabViews = new ArrayList<>(3);
        TextView textViewLeftTab = (TextView) this.findViewById(ViewIds.layout_product_tab_left_tab_textview);
        TextView textViewMiddleTab = (TextView) this.findViewById(ViewIds.layout_product_tab_middle_tab_textview);
        TextView textViewRightTab = (TextView) this.findViewById(ViewIds.layout_product_tab_right_tab_textview);

        tabViews.add(textViewLeftTab);
        tabViews.add(textViewMiddleTab);
        tabViews.add(textViewRightTab);

        textViewLeftTab.setOnClickListener(this);
        textViewMiddleTab.setOnClickListener(this);
        textViewRightTab.setOnClickListener(this);

        ViewStyler.setBackgroundColors(tabBgColor, textViewLeftTab, tabBgColor);
        ViewStyler.setBackgroundColors(tabBgColor, textViewMiddleTab, tabBgColor);
        ViewStyler.setBackgroundColors(tabBgColor, textViewRightTab, tabBgColor);
    }

    /**
     * Sets the three tabs' titles (string resources), left to right.
     */
    public void setTabContent(int leftTitle, int middleTitle, int rightTitle) {
        // TextView.setText(int) treats each argument as a string resource id, so each value must
        // name an existing string.
        tabViews.get(0).setText(leftTitle);
        tabViews.get(1).setText(middleTitle);
        tabViews.get(2).setText(rightTitle);
    }

    /**
     * Reset default style of all product detail tabs. (Before selecting any tab)
     */
    public void resetTabs() {
        if (tabViews == null) {
            return;
        }

        // Clears the selected state, background and text colour on every tab, so the next
        // selectTab leaves exactly one tab highlighted.
        for (TextView tabView : tabViews) {
            tabView.setSelected(false);
            tabView.setBackgroundColor(tabBgColor);
            tabView.setTextColor(tabTextColor);
        }
    }

    /**
     * Select specific product detail tab.
     */
    public void selectTab(int selectedIndex) {
        // Only the upper bound is checked: an index of 3 or more returns without change. For
        // example, selectTab(1) styles only the middle tab and leaves the others as they were,
        // which is why resetTabs runs first.
        if (tabViews == null || tabViews.size() <= selectedIndex) {
            return;
        }

        TextView tabView = tabViews.get(selectedIndex);
        tabView.setBackgroundColor(tabSelectedBgColor);
        tabView.setTextColor(tabSelectedTextColor);
        // The selected state lets selector-based drawables or colours on the tab react as well.
        tabView.setSelected(true);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // instance state
        Parcelable superState = super.onSaveInstanceState();

        // Wraps the superclass state so that onRestoreInstanceState can unwrap it and hand the
        // framework's own view state back to super.
        SavedState savedState = new SavedState(superState);

        // set data to instance to store
        savedState.selectedIndex = this.selectedIndex;

        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable restoredState) {
        // The cast assumes the state came from this class's onSaveInstanceState. Super must
        // receive the unwrapped inner state, not the wrapper.
        SavedState savedState = (SavedState) restoredState;
        super.onRestoreInstanceState(savedState.getSuperState());

        // restore data
        selectedIndex = savedState.selectedIndex;

        // Restoring sets only the field; highlighting the matching tab is still left to selectTab.
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        // With no listener set, tab clicks are ignored.
        if (this.tabClickListener == null) {
            return;
        }

        int id = view.getId();
        // Each tab reports its index to the listener.
        if (id == ViewIds.layout_product_tab_left_tab_textview) {
            this.tabClickListener.onTabClick(0);
        } else if (id == ViewIds.layout_product_tab_middle_tab_textview) {
            this.tabClickListener.onTabClick(1);
        } else if (id == ViewIds.layout_product_tab_right_tab_textview) {
            this.tabClickListener.onTabClick(2);
        }
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Hold the Saved Data
     */
    public static class SavedState extends BaseSavedState {
        public int selectedIndex;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: the superclass state first, then the
         * index.
         */
        public SavedState(Parcel in) {
            super(in);
            selectedIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(selectedIndex);
        }

        /**
         * The framework uses this to rebuild SavedState from the parcel written in writeToParcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
