/*
 * Contract between the coupon presenter and its screen: the presenter pushes one of three display
 * states (empty, error or a coupon list), reads the context, and sets the coupon type.
 */
package app.coupon2;

import android.content.Context;

import app.presenter.PresenterView;
import app.settings.CouponType2;

import java.util.ArrayList;

public interface CouponListView extends PresenterView<ResumablePresenter>{

    void showEmpty();

    void showError();

    Context getContext();

    void showCoupons(ArrayList tickets);

    void setFragmentType(CouponType2 type);
}
