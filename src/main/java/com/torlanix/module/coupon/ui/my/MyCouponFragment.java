/*
 * Shows the user's coupons in a list that also hosts a coupon-code entry layout. onCreate reads
 * the coupon type from the arguments, builds a FragmentCouponComponent from the parent of the
 * component held by ComponentHolder, and creates the code submitter, the list presenter and the
 * views they drive. onCreateView wires presenters to views, gives the list the activity-scoped
 * CouponMainViewModel and adds it to the inflated outer layout. onResume logs the screen and
 * reloads. lifecycleDisposer is cleared on every onStop, while the list presenter's disposables
 * are cleared only in onDestroy.
 */
package com.torlanix.module.coupon.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;

import app.coupon.take.CouponCodeSubmitter;
import app.coupon.take.EcouponKeyinLayout;

import app.coupon2.CouponListPresenter;
import app.coupon2.MyCouponView;

import couponmain.CouponMainViewModel;

import app.errorhandling.DisposableBag;

import app.resources.StringIds;

import app.settings.CouponType2;

import couponres.LayoutRes;
import coupon.util.ResId;

import coupon.di2.ComponentHolder;
import coupon.di2.CouponComponent;
import coupon.di2.FragmentCouponComponent;

import io.reactivex.disposables.CompositeDisposable;

public class MyCouponFragment extends RetrofitActionBarFragment {
    public CouponType2 couponType;
    public CouponCodeSubmitter couponListPresenter;
    public CouponListPresenter ecouponPresenter;
    public EcouponKeyinLayout couponAdapter;
    public MyCouponView ecouponView;
    public LinearLayout outerLayout;

    public final DisposableBag lifecycleDisposer = new DisposableBag();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an argument bundle, or this throws. A missing key
        // leaves couponType null, and that null is passed on unchecked to the component and the
        // list presenter.
        this.couponType = (CouponType2) getArguments().getSerializable("com.torlanix.module.coupon.ui.my.coupon.type");


        // The cast assumes ComponentHolder.component already holds a CouponComponent. The fragment
        // component is built from that component's parent, not from the component itself.
        CouponComponent c = (CouponComponent) ComponentHolder.component;
        CouponComponent parentComponent = c.parentComponent;
        // This container goes both to the factory and to the list presenter.
        CompositeDisposable disposable = new CompositeDisposable();
        Boolean loginRequired = false;
        FragmentCouponComponent factory = new FragmentCouponComponent(parentComponent,this,loginRequired,lifecycleDisposer,disposable,couponType);


        // couponAdapter comes from the same provider that supplies the submitter's layout on the
        // next line. onCreateView later gives couponAdapter this submitter as its presenter.
        couponAdapter = factory.ecouponKeyinLayoutProvider.get();
        // The submitter shares lifecycleDisposer, so its subscriptions are dropped on every
        // onStop.
        couponListPresenter = new CouponCodeSubmitter(parentComponent.couponServiceProvider.get(),factory.ecouponKeyinLayoutProvider.get(),lifecycleDisposer,false,parentComponent.prefsProvider.get(),factory.createService());

        ecouponPresenter = new CouponListPresenter(parentComponent.couponServiceProvider.get(),factory.couponLayoutViewProvider.get(),disposable,couponType,factory.createService());
        ecouponView = factory.couponLayoutViewProvider.get();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View v = inflater.inflate(LayoutRes.my_coupon_layout,container,false);
        outerLayout=v.findViewById(ResId.outer_linear_layout);
        couponAdapter.setPresenter(couponListPresenter);

        // Scoping to the activity shares one CouponMainViewModel with other fragments of the same
        // activity.
        CouponMainViewModel vm = new ViewModelProvider(requireActivity()).get(CouponMainViewModel.class);
        ecouponView.setViewModel(vm);
        ecouponView.setPresenter(ecouponPresenter);
        // The code-entry layout is handed to the coupon list view as its adapter.
        ecouponView.setupAdapter(couponAdapter);


        // ecouponView is created once in onCreate and re-added on each view recreation.
        // onDestroyView must detach it first, because adding a view that still has a parent throws
        // IllegalStateException.
        outerLayout.addView(ecouponView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return v;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The list presenter's disposables are cleared only here, so list loads survive stop and
        // start, unlike the submitter's.
        ecouponPresenter.disposables.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaches ecouponView so the next onCreateView can add it again.
        outerLayout.removeAllViews();
    }



    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen is tracked again.
        ecouponView.couponAnalytics.trackScreen(ecouponView.getContext().getString(StringIds.ga_my_ecoupon));

                // The list is reloaded on every resume, not only on first display.
                ecouponPresenter.loadCoupons();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Runs on every stop, cancelling the submitter's pending work even when the fragment will
        // return.
        lifecycleDisposer.clearDisposables();
    }
}
