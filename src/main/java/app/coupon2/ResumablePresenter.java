/*
 * Interface with one callback, used here to reload coupon data on retry.
 */
package app.coupon2;

public interface ResumablePresenter {

    void onResume();
}
