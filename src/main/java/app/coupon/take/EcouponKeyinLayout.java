/*
 * A LinearLayout that inflates the coupon key-in form and serves as the view for an
 * EcouponKeyinPresenter. The submit button reads the typed code, and the presenter either takes it
 * at once or after a login dialog. The presenter then calls back into the show and hide methods to
 * report loading, success, failure, a plain message or a start-date dialog. setPresenter and
 * setMsgManager must both be called before any click, because onClick and every toast method use
 * those two fields.
 */
package app.coupon.take;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.resource.StringResources;

import app.resources.ColorRes2;

import app.routing.RouteDestinationIds;

import app.intent.RouteFactory;

import app.theme.ColorThemeManager;
import app.theme.DimensionUtils;

import app.dialog.AlertDialogHelper;

import app.coupon.repo.MessageManager;

import coupon.dialog.UsingStartDialog;

import coupon.util.CouponStrings;
import coupon.util.LayoutRes2;
import coupon.util.ResId;

import com.torlanix.data.model.ecoupon.MemberCouponSetupItem;

import com.torlanix.nineyirouter.NyRouter;

import tint.ViewStyler;

/**
 * Coupon key in view.
 */
public final class EcouponKeyinLayout extends LinearLayout implements EcouponKeyinView, View.OnClickListener {
    /**
     * Hidden by setWarningVisible(false), which also gives inputPanel a top margin.
     */
    private final ViewGroup warningPanel;
    private final ViewGroup inputPanel;
    private final EditText inputEdit;
    private final Button submitButton;
    /**
     * Public so SubmitOnClickListener can reach submitCode from the dialog's OK button; assigned
     * through setPresenter.
     */
    public EcouponKeyinPresenter presenter;
    private MessageManager msgManager;
    /**
     * Holds the toast from showLoading so hideLoading can cancel that same instance; it stays null
     * until showLoading runs.
     */
    private Toast toast;

    public EcouponKeyinLayout(Context context) {
        super(context);

        setOrientation(VERTICAL);
        // Inflating into this view makes the layout's views its children, so the findViewById
        // calls below resolve.
        View.inflate(getContext(), LayoutRes2.keyin, this);

        this.warningPanel = findViewById(ResId.coupon_keyin_warning_panel);
        this.inputPanel = findViewById(ResId.coupon_keyin_input_panel);

        ImageView warningImageView = findViewById(ResId.warning);
        int cms_color_black_40 = getResources().getColor(ColorRes2.cms_color_black_40);
        warningImageView.setImageDrawable(ViewStyler.getTintDrawable(warningImageView.getDrawable(), cms_color_black_40, cms_color_black_40));

        this.inputEdit = findViewById(ResId.ecoupon_keyin_input);
        // The hint is three string resources joined with no separator, so any spacing between the
        // parts must be inside the resources.
        String INPUT_HINT = getResources().getString(CouponStrings.ecoupon_keyin_hint_first) + getResources().getString(CouponStrings.ecoupon_keyin_hint_second) + getResources().getString(CouponStrings.ecoupon_keyin_hint_third);
        this.inputEdit.setHintTextColor(getResources().getColor(ColorRes2.cms_color_black_735, getContext().getTheme()));
        this.inputEdit.setHint(INPUT_HINT);

        this.submitButton = findViewById(ResId.ecoupon_keyin_get_button);
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(this.submitButton);
        // This view is the click listener, and onClick handles only this button.
        this.submitButton.setOnClickListener(this);
    }

    @Override
    public void setPresenter(EcouponKeyinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Only an exactly empty string counts as empty; a code made of spaces is passed on as
        // typed.
        String code = this.inputEdit.getText().toString();
        if ("".equals(code)) {
            String keyInEmptyAlert = getContext().getString(CouponStrings.ecoupon_keyin_empty_alert);
            msgManager.showShortToast(getContext(), keyInEmptyAlert);
        } else {
            // The keyboard is closed only when the field holds focus, and before either the submit
            // or the dialog path starts.
            if (this.inputEdit.hasFocus()) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(this.inputEdit.getWindowToken(), 0);
                }
            }

            // 判斷是否有登入，有登入才給直接領取優惠券，沒登入要登入
            if (this.presenter.isLoggedIn()) {
                this.presenter.submitCode(code);
            } else {
                // When not logged in, a dialog opens whose OK button submits this same code
                // through SubmitOnClickListener. It has no other button, so closing it any other
                // way drops the code.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(CouponStrings.coupon_take_login_dialog_message);
                builder.setPositiveButton(StringResources.ok, new SubmitOnClickListener(this, code));
                builder.show();
            }
        }
    }

    public void setMsgManager(MessageManager msgManager) {
        this.msgManager = msgManager;
    }

    @Override
    public void setWarningVisible(boolean visible) {
        if (visible) {
            this.warningPanel.setVisibility(View.VISIBLE);
        } else {
            this.warningPanel.setVisibility(View.GONE);

            // Hiding the panel also gives the input panel a 15 dp top margin, converted to pixels
            // for the current screen density.
            int px = DimensionUtils.dpToPx(15, getResources().getDisplayMetrics());
            LayoutParams inputPanelLayoutParams = (LayoutParams) this.inputPanel.getLayoutParams();
            inputPanelLayoutParams.setMargins(0, px, 0, 0);
        }
    }

    @Override
    public void showCollectSuccess() {
        String getSuccessMsg = getContext().getString(CouponStrings.coupon_detail_collect_success);
        msgManager.showShortToast(getContext(), getSuccessMsg);
        // The field is cleared only on success; showGetFailure leaves the code in place so it can
        // be sent again.
        this.inputEdit.setText("");
    }

    @Override
    public void showGetFailure() {
        msgManager.showShortToast(getContext(), getContext().getString(CouponStrings.ecoupon_get_fail_title));
    }

    @Override
    public void showMessage(String msg) {
        // The field is cleared before the message dialog opens, and the dialog gets no extra
        // listener.
        this.inputEdit.setText("");
        AlertDialogHelper.showMessageDialog(getContext(), msg, null);
    }

    @Override
    public void showUsingStartDialog(final String msg, final MemberCouponSetupItem setupItem) {
        // Both the confirm path and the dismiss path clear the field, so the code never survives
        // this dialog.
        UsingStartDialog.DialogCallback callback = new UsingStartDialog.DialogCallback() {
            @Override
            public String getMessage() {
                return msg;
            }

            @Override
            public void doConfirmNavigation() {
                inputEdit.setText("");
                // Opens the coupon detail page for this coupon's id and slave id, tagged with a
                // fixed origin string.
                RouteFactory.couponDetailRoute(setupItem.getECouponId(), "arg_from_direct_gift_coupon_list", setupItem.getECouponSlaveId())
                        .navigate(EcouponKeyinLayout.this.getContext(), null);
            }

            @Override
            public void dismiss() {
                inputEdit.setText("");
            }
        };
        // The coupon's start time goes in as a long read from getTimeLong.
        UsingStartDialog startDialog = new UsingStartDialog(getContext(),
            setupItem.getUsingStartDateTime().getTimeLong(), true, callback);
        startDialog.showDialog();
    }

    @Override
    public void openLogin() {
        NyRouter.findRouteByResId(RouteDestinationIds.routingLoginMainActivity).navigate(getContext(), null);
    }

    @Override
    public void showLoading() {
        String loading = getContext().getString(CouponStrings.ecoupon_keyin_loading);
        // Needs msgManager to be set already, and stores the toast so hideLoading can cancel it.
        toast = msgManager.createLoadingToast(getContext(), loading);
        toast.show();
    }

    @Override
    public void hideLoading() {
        // Must follow showLoading, which is the only place toast is assigned.
        toast.cancel();
    }
}
