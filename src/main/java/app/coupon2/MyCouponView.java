/*
 * Coupon list screen that implements CouponListView by switching between progress, empty, error
 * and list states. CouponViewProvider fills its view fields, setupAdapter then creates the list
 * adapter, and the presenter later calls showCoupons, showEmpty or showError. Each show method
 * hides the progress bar, replaces the adapter's list and uses showOnly to pick the visible child.
 * The click listeners read viewModel, presenter and fragmentType from this view, so those setters
 * must run before the user taps.
 */
package app.coupon2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.countdown.CountdownObserver;
import app.coupon.repo.CouponAnalytics;
import app.coupon.take.EcouponKeyinLayout;
import couponmain.CouponMainViewModel;
import app.settings.CouponType2;
import valnevik.ClickDispatcher;

import java.util.ArrayList;

public final class MyCouponView extends RelativeLayout implements CouponListView {
    public static final int STATE_INIT = 0;

    public CouponType2 fragmentType;
    public RecyclerView recyclerView;
    public CouponMainViewModel viewModel;
    public CountdownObserver impressionTracker;
    public ProgressBar progressBar;
    public ResumablePresenter presenter;
    public CouponAnalytics couponAnalytics;
    public View errorView;
    public Button errorButton;
    public CouponListAdapter adapter;
    public View emptyView;
    public Button emptyButton;

    public void setViewModel(CouponMainViewModel couponMainViewModel) {
        this.viewModel = couponMainViewModel;
    }

    @Override
    public final void showEmpty() {
        this.progressBar.setVisibility(View.GONE);
        // A fresh empty list makes the list render no rows, because showOnly keeps the recycler
        // view visible in every state.
        this.adapter.tickets = new ArrayList<>();
        this.adapter.notifyDataSetChanged();
        this.showOnly(this.emptyView);
    }

    @Override
    public void setPresenter(ResumablePresenter resumablePresenter) {
        this.presenter = resumablePresenter;
    }

    public void setCouponAnalytics(CouponAnalytics couponAnalytics) {
        this.couponAnalytics = couponAnalytics;
    }

    @Override
    public final void showError() {
        this.progressBar.setVisibility(View.GONE);
        this.adapter.tickets = new ArrayList<>();
        this.adapter.notifyDataSetChanged();
        this.showOnly(this.errorView);
    }

    @Override
    public void setFragmentType(CouponType2 type) {
        this.fragmentType = type;
    }

    /**
     * Requires setupAdapter to have run, or the adapter dereference fails; a null list throws at
     * isEmpty.
     */
    @Override
    public final void showCoupons(ArrayList tickets) {
        this.progressBar.setVisibility(View.GONE);
        // An empty result is shown as the empty state instead of an empty list.
        if (tickets.isEmpty()) {
            this.showEmpty();
            return;
        }
        this.adapter.tickets = tickets;
        this.adapter.notifyDataSetChanged();
        this.showOnly(this.recyclerView);
    }

    public void setAdapter(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    public MyCouponView(Context context) {
        super(context);
    }

    /**
     * Depends on recyclerView and impressionTracker having been set by the provider; the new
     * adapter replaces any one set through setAdapter.
     */
    public void setupAdapter(EcouponKeyinLayout keyinLayout) {
        this.adapter = new CouponListAdapter(this.getContext(), this.impressionTracker, keyinLayout);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setMoreClickListener(new ClickDispatcher(this, 2));
    }

    /**
     * Checks direct children only. The given view and the recycler view stay visible and all
     * others are hidden; for example, showOnly(errorView) shows the error view and the list and
     * hides the empty view and progress bar.
     */
    public final void showOnly(View view) {
        int i = this.getChildCount();
        for (int index = 0; index < i; index++) {
            View childView = this.getChildAt(index);
            if (childView == view || childView == this.recyclerView) {
                childView.setVisibility(View.VISIBLE);
            } else {
                childView.setVisibility(View.GONE);
            }
        }
    }
}
