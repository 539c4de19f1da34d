package com.torlanix.backinstockalert.dialog

import analytics.AnalyticsTracker
import android.content.Context
import android.content.DialogInterface
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogHelper
import app.errorhandling.ErrorHandler
import app.helper.FeatureFlags
import app.navigation.ToastUtils
import app.resource.UserPreferences
import app.resources.R
import app.resources.StringIds
import app.ui.listener.BackInStockEmailCoroutine
import app.ui.listener.BackInStockRepo
import app.ui.listener.CheckOverLimitContinuation
import app.ui.listener.DialogClickListener
import app.ui.listener.OpenAppSettingsAction
import app.ui.listener.SubscribeBackInStockContinuation
import app.util.UiHelper
import com.torlanix.graphql.api.Android_notifySettingsQuery
import com.torlanix.graphql.api.type.NotificationInput
import kotlinx.coroutines.launch

/**
 * Back-in-stock alerts of one SKU (the SKU sheet's sold-out button): subscribe asks a guest to sign
 * in, takes the alert mail address given, else the one saved in the device's notify settings, else
 * asks for it (BackInStockAlertDialogFragment); checks the member's limit of 100 alerts, saves the
 * address and subscribes (app.ui.listener's continuations). Unsubscribe cancels the alert.
 */
class BackInStockHelper(val context: Context) {

    internal val repo = BackInStockRepo()
    val userPreferences = UserPreferences()

    /** The device's notify settings as last loaded (the saved alert mail address). */
    var notifySettings: Android_notifySettingsQuery.NotifySettings? = null

    /** The page the alert is set from, as the analytics view type (AddToCartType.getAddToCartTypeForFA). */
    var addToCartType: String? = null

    /** The analytics view id of the subscription event; none is set by the tree's callers. */
    var trackingAction: String? = null

    /** Told when an alert was set or cancelled (the product page refreshes its status). */
    var listener: OnFinishListener? = null

    /** The page's title and picture the alert is for (the product page clears both before cancelling; nothing reads them yet). */
    var title: String? = null
    var imageUrl: String? = null

    interface OnFinishListener {
        fun onFinish()
    }

    /** The product page's form of subscribe: the listener is told once the alert is set. */
    fun addAlert(salePageId: String, skuId: String, listener: OnFinishListener) {
        this.listener = listener
        subscribe(salePageId, skuId, null)
    }

    /** The product page's form of unsubscribe: the listener is told once the alert is cancelled. */
    fun removeAlert(salePageId: String, skuId: String, listener: OnFinishListener) {
        this.listener = listener
        unsubscribe(salePageId, skuId, null)
    }

    fun subscribe(salePageId: String, skuId: String, email: String?) {
        if (!FeatureFlags.isLoggedIn()) {
            DialogHelper.showDialog(
                context,
                message = context.getString(R.string.back_in_stock_management_page_login),
                positiveListener = DialogClickListener(this, 0),
                negativeListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
            )
            return
        }
        val activity = context as? AppCompatActivity ?: return
        if (email == null) {
            activity.lifecycleScope.launch(block = BackInStockEmailCoroutine(true, null, this, salePageId, skuId))
        } else {
            activity.lifecycleScope.launch(block = SubscribeBackInStockContinuation(true, this, salePageId, skuId, email))
        }
    }

    fun unsubscribe(salePageId: String, skuId: String, email: String?) {
        val activity = context as? AppCompatActivity ?: return
        activity.lifecycleScope.launch {
            try {
                val message = repo.deleteBackInStock(userPreferences.getMemberCode(), salePageId, skuId)
                if (message.equals("success", ignoreCase = true)) {
                    listener?.onFinish()
                    AnalyticsTracker.getInstance().trackCustomEvent(
                        context.getString(StringIds.fa_remove_back_in_stock_alert),
                        salePageId,
                        context.getString(StringIds.fa_back_in_stock_alert_button_cancel_wording),
                        addToCartType,
                        trackingAction,
                        null as String?,
                    )
                } else {
                    UiHelper.showShortToast(context, context.getString(StringIds.retry_message))
                }
            } catch (th: Throwable) {
                ErrorHandler.handleError(th)
            }
        }
    }

    /** The device's settings to save with the subscription: the alert mail address. */
    fun toNotificationInput(notifyInput: String): NotificationInput = NotificationInput(notifyInput)

    /** After a subscription: when the app may not show notifications, offers the app's settings page. */
    fun onSubscribeSuccess() {
        if (ToastUtils.canShow(context)) {
            return
        }
        DialogHelper.showDialog(
            context,
            title = context.getString(StringIds.notification_permission_dialog_title),
            message = context.getString(StringIds.notification_permission_dialog_description),
            positiveListener = DialogInterface.OnClickListener { _, _ -> OpenAppSettingsAction(this).invoke() },
            negativeListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
        )
    }

    companion object {
        /**
         * Asks for the alert mail address (BackInStockAlertDialogFragment); a valid address goes on as a
         * saved one would (the limit check, then the subscription).
         */
        fun showEmailDialog(helper: BackInStockHelper, salePageId: String, skuId: String) {
            val activity = helper.context as? AppCompatActivity ?: return
            val dialog = BackInStockAlertDialogFragment()
            dialog.listener = object : BackInStockAlertDialogFragment.Listener {
                override fun onConfirm() {
                    val email = dialog.email
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        // The typed address stands as the device's setting, then the saved-address path goes on (limit check, subscribe).
                        helper.notifySettings = Android_notifySettingsQuery.NotifySettings(
                            emailNotification = Android_notifySettingsQuery.EmailNotification(email = email)
                        )
                        activity.lifecycleScope.launch(block = CheckOverLimitContinuation(true, helper, salePageId, skuId))
                    }
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            }
            dialog.show(activity.supportFragmentManager, "BackInStockAlertDialogFragment")
        }
    }
}
