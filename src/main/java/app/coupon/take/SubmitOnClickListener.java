/*
 * A dialog button listener that carries one typed coupon code and hands it to the key-in layout's
 * presenter when pressed, whatever button index arrives.
 */
package app.coupon.take;

import android.content.DialogInterface;

public final class SubmitOnClickListener implements DialogInterface.OnClickListener {
    private final EcouponKeyinLayout keyinView;
    private final String code;

    public SubmitOnClickListener(EcouponKeyinLayout keyinView, String code) {
        this.keyinView = keyinView;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        keyinView.presenter.submitCode(code);
    }
}
