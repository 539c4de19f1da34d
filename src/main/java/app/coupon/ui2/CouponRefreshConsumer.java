/*
 * RxJava consumer that clears the presenter's loading flag when a list arrives; it does not read
 * the list's contents.
 */
package app.coupon.ui2;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class CouponRefreshConsumer implements Consumer
{
    public final CouponListPresenter2 presenter;

    public CouponRefreshConsumer(final CouponListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object o) {
        List list = (List) o;
        presenter.setLoading(false);
    }
}
