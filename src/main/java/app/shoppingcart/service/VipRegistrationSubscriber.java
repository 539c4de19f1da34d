/*
 * Final step of the quick-checkout flow: reads the VIP member registration setting from the reply.
 * When RegistrationSettingHelper's checks all pass, it shows a non-cancelable alert on the view's
 * activity with a title, a message and one confirm button whose click goes to a
 * RegistrationSettingDialogListener. In every other case nothing is shown. A stream error goes to
 * ErrorHandler, after which the view shows its load error.
 */
package app.shoppingcart.service;

import app.resource.StringResources;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.torlanix.base.views.dialog.AlertDialogFragment;
import com.torlanix.data.model.brivanor.RegistrationSettingMember;
import com.torlanix.data.model.brivanor.RegistrationSettingMemberData;
import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;
import com.torlanix.module.shoppingcart.ui.ShoppingCartDialogView;

import app.errorhandling.ErrorHandler;
import app.errorhandling.LoggingDisposableSubscriber;
import app.zenmetix.RegistrationSettingHelper;

import session.ShoppingCartDialogCallback;

import cartview.RegistrationSettingDialogListener;

public final class VipRegistrationSubscriber extends LoggingDisposableSubscriber {
    public final ShoppingCartDialogCallback view;

    public VipRegistrationSubscriber(ShoppingCartDialogCallback view) {
        this.view = view;
    }

    @Override
    public void onNext(Object response) {
        VIPMemberRegistrationSetting memberRegistrationSetting = (VIPMemberRegistrationSetting) response;
        RegistrationSettingMemberData data = memberRegistrationSetting.getData();
        // A reply with null data shows nothing.
        if (data != null) {
            RegistrationSettingMember registeredMember = data.getRegistrationSettingMember();
            ShoppingCartDialogView dialogView = (ShoppingCartDialogView) view;
            // All three parts must pass: the enabled check, either of the two profile-mode checks,
            // and the blank-required-profile check. For example, an enabled setting whose
            // blank-field check fails shows no dialog.
            if (RegistrationSettingHelper.isRegistrationSettingEnabled(registeredMember)
                    && (RegistrationSettingHelper.isOptInWithRequiredProfile(registeredMember)
                            || RegistrationSettingHelper.isRequiredProfileOnly(registeredMember))
                    && RegistrationSettingHelper.hasBlankRequiredProfile(registeredMember)) {
                // Boolean.TRUE.equals treats a null flag as false, so a missing value picks the
                // registration_setting title and subtitle strings.
                boolean infoSecurityEnabled = Boolean.TRUE.equals(registeredMember.isInfoSecurityEnable());
                int titleStringId =
                        infoSecurityEnabled ? StringResources.brivanor_setting_registration_shopping_cart_popup_title :
                                StringResources.registration_setting_shopping_cart_dialog_title;
                int subtitleStringId =
                        infoSecurityEnabled ? StringResources.brivanor_setting_registration_shopping_cart_popup_msg :
                                StringResources.registration_setting_shopping_cart_dialog_subtitle;
                ShoppingCartActivity activity = dialogView.activity;
                String title = activity.getString(titleStringId);
                String subtitle = activity.getString(subtitleStringId);
                int confirmStringId = StringResources.registration_setting_shopping_cart_dialog_confirm_button_text;
                RegistrationSettingDialogListener listener = new RegistrationSettingDialogListener(dialogView, registeredMember);
                String confirmButtonText = activity.getString(confirmStringId);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                AlertDialogFragment fragment = new AlertDialogFragment();
                Bundle bundle = androidx.camera.core.impl.utils.futures.BundleOfTwoStrings.of("title", title, "message", subtitle);
                // Stored as false so the dialog is built as non-cancelable.
                bundle.putBoolean("cancelable", false);
                bundle.putString("positiveButtonText", confirmButtonText);
                // The negative text and the negative listener are both null, so only the positive
                // action has a handler, which is the listener built above.
                bundle.putString("negativeButtonText", null);
                fragment.setArguments(bundle);
                fragment.positiveListener = listener;
                fragment.negativeListener = null;
                // Shown through the activity's support FragmentManager under a fixed tag that does
                // not depend on the setting.
                fragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog");
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Unlike RegistrationSettingSubscriber, which logs to the crash logger, this subscriber
        // reports the failure through ErrorHandler; the view then shows its load error.
        ErrorHandler.handleError(e);
        ((ShoppingCartDialogView) view).showLoadError();
    }
}
