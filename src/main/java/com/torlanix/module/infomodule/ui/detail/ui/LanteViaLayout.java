/*
 * A collapsible strip that holds a horizontal item list, with a switch area whose arrow icon
 * rotates as the strip moves. The constructor inflates the layout, colours the border and divider
 * from the theme, and sets up the RecyclerView. setupListItemData later fills the adapter,
 * registers the item type with a click callback to OnLanteViaAnimateListener, and installs the
 * switch click handler. animateToState moves the whole view: Open and Close slide it by the list
 * layout's measured height, while AutoShow and AutoHide fade it and may slide it. The view's own
 * animator and the arrow's animator are cancelled on detach.
 */
package com.torlanix.module.infomodule.ui.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.infomodule.resources.LayoutIds;
import app.infomodule.resources.ViewIds;

import style.ViewStyler;

import app.theme.ColorThemeManager;
import app.theme.StaticThemeColors;

import app.adapter.ItemListener;
import app.adapter.MultiTypeAdapter;

import infomodule.detail.ListItemSpacingDecoration;

import app.lantevia.BasketHideListener;

import app.infomodule.LanteViaItemViewHolder;
import app.infomodule.items.CommonDetailItem;
import app.infomodule.items.ItemType;

import java.util.ArrayList;

public class LanteViaLayout extends RelativeLayout {

    public final ConstraintLayout switchLayout;
    public final RelativeLayout rootLayout;
    public final RelativeLayout recyclerViewLayout;
    public final RecyclerView itemRecyclerView;
    public final View lineView;
    public final ImageView switchPic;

    /**
     * Its item list is replaced wholesale by setupListItemData.
     */
    public final MultiTypeAdapter<ItemType> listAdapter;
    /**
     * Item clicks call this without a null check, so it must be set before the list can be tapped.
     */
    public OnLanteViaAnimateListener listener;
    /**
     * Set when an AutoHide starts, and cleared by the AutoHide end path of animateExpansion.
     */
    public boolean autoHiding = false;

    public enum ExpandState {
        Open,
        Close,
        AutoShow,
        AutoHide
    }

    public interface OnLanteViaAnimateListener {

        void onBasketItemClick(CommonDetailItem item);

        void onBasketHidden();

        void onBasketShown();
    }

    public LanteViaLayout(Context context, AttributeSet attr) {
        super(context, attr);
        // Inflated without a parent, so the XML root's layout attributes are dropped. The root is
        // added at the end of the constructor with this RelativeLayout's default params.
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.info_basket_layout, null);
        switchLayout = rootView.findViewById(ViewIds.info_basket_switch_layout);
        recyclerViewLayout = rootView.findViewById(ViewIds.info_basket_recycler_view_layout);
        rootLayout = rootView.findViewById(ViewIds.info_basket_root_layout);
        itemRecyclerView = rootView.findViewById(ViewIds.info_basket_item_recycler_view);
        lineView = rootView.findViewById(ViewIds.info_basket_line);
        switchPic = rootView.findViewById(ViewIds.info_basket_switch_pic);
        listAdapter = new MultiTypeAdapter<>();

        // The same 20%-black border colour is used for both colour arguments on the switch area,
        // and again for the divider line.
        ViewStyler.applyStyle(
            ColorThemeManager.getInstance().getBlackAlpha20Color(StaticThemeColors.getBorderStyleColor()),
            switchLayout,
            ColorThemeManager.getInstance().getBlackAlpha20Color(StaticThemeColors.getBorderStyleColor())
        );

        lineView.setBackgroundColor(ColorThemeManager.getInstance().getBlackAlpha20Color(StaticThemeColors.getBorderStyleColor()));
        // Horizontal and not reversed, so items run left to right.
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        itemRecyclerView.addItemDecoration(new ListItemSpacingDecoration());
        itemRecyclerView.setAdapter(listAdapter);

        addView(rootView);
    }

    // Lets the basket's listener classes read the recycler view layout's visibility.
    public static int recyclerViewLayoutVisibilityOf(LanteViaLayout layout) {
        return layout.getRecyclerViewLayoutViewVisibility();
    }

    public final void animateToState(ExpandState state) {
        switch (state) {
            case Open:
                // translationYBy is relative. With a list height of 120 px, Open shifts the view
                // by -120 and Close by +120, so repeated Opens keep adding up. Before the first
                // measure the height is 0, and only the arrow turns.
                animateExpansion(state, -recyclerViewLayout.getMeasuredHeight(), 0);
                break;
            case Close:
                animateExpansion(state, recyclerViewLayout.getMeasuredHeight(), 180);
                break;
            case AutoShow:
                // AutoShow only fades to full opacity over 300 ms, without moving the view, and
                // ExpandAnimatorListener handles the end.
                animate().setDuration(300)
                    .alpha(1.0f)
                    .setListener(new ExpandAnimatorListener(this, state))
                    .start();
                break;
            case AutoHide:
                // The height is read before any branch, so every AutoHide path uses the same
                // distance.
                int translationHeight = recyclerViewLayout.getMeasuredHeight();
                autoHiding = true;

                // When the root is invisible, the view slides down and the arrow turns to 180. At
                // the end, the root becomes visible again and autoHiding is cleared.
                if (rootLayout.getVisibility() == View.INVISIBLE) {
                    animateExpansion(state, translationHeight, 180);
                } else {
                    switch (getRecyclerViewLayoutViewVisibility()) {
                        case View.VISIBLE:
                            // Unlike animateExpansion, this sets an absolute translationY equal to
                            // the height while fading out, and BasketHideListener handles the end.
                            animate().setDuration(300)
                                .translationY(translationHeight)
                                .alpha(0.0f)
                                .setListener(new BasketHideListener(this))
                                .start();
                            break;
                        case View.INVISIBLE:
                            // When the list is already invisible, the view only fades, with no
                            // slide.
                            animate().setDuration(300)
                                .alpha(0.0f)
                                .setListener(new ExpandAnimatorListener(this, state))
                                .start();
                            break;
                        default:
                            break;
                    }

                    // The arrow turns to 180 in every branch where the root is visible, even when
                    // the list is GONE and nothing else animates.
                    switchPic.animate().setDuration(300).rotation(180).start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves the view by a relative offset and turns the arrow to an absolute angle, both over 300
     * ms. The switch is disabled for the duration so it cannot be tapped mid-slide, and re-enabled
     * at the end.
     */
    public final void animateExpansion(ExpandState state, float translationHeight, float rotation) {
        switchPic.animate().setDuration(300).rotation(rotation).start();

        animate().setDuration(300)
            .translationYBy(translationHeight)
            .setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    switchLayout.setEnabled(true);

                    switch (state) {
                        case Close:
                            // After a Close, the list is hidden but the view keeps its shifted
                            // translation.
                            recyclerViewLayout.setVisibility(View.INVISIBLE);
                            break;
                        case AutoHide:
                            autoHiding = false;
                            rootLayout.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    switchLayout.setEnabled(false);
                }
            }).start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops running slides and fades on this view, and the arrow's rotation, once the view
        // leaves the window.
        animate().cancel();
        switchPic.animate().cancel();
    }

    private int getRecyclerViewLayoutViewVisibility() {
        return recyclerViewLayout.getVisibility();
    }

    public void setOnLanteViaAnimateListener(OnLanteViaAnimateListener listener) {
        this.listener = listener;
    }

    public void setupListItemData(ArrayList<ItemType> data) {
        // Items are replaced and the adapter notified before the item type is registered below.
        listAdapter.items = data;
        listAdapter.notifyDataSetChanged();

        // Each call registers the item type again and installs a new switch click handler.
        listAdapter.register(
            CommonDetailItem.class,
            LanteViaItemViewHolder.class,
            LayoutIds.info_basket_list_item,
            new ItemListener<CommonDetailItem>() {

                @Override
                public void onItemEvent(int position, Object event) {
                    // The event is cast to CommonDetailItem and passed to listener, which must
                    // already be set.
                    listener.onBasketItemClick((CommonDetailItem) event);
                }
            });

        // The toggle handler receives this layout, so it can drive animateToState.
        switchLayout.setOnClickListener(new ToggleClickListener(this));
    }
}
