package com.torlanix.module.shoppingcart.ui

import app.util.UiHelper
import app.resource.StringResources
import session.ShoppingCartDialogCallback

/**
 * The cart screen's registration-setting dialog host (RegistrationSettingSubscriber,
 * VipRegistrationSubscriber): the dialog is shown on [activity]; a failed settings load is toasted.
 */
class ShoppingCartDialogView(@JvmField val activity: ShoppingCartActivity) : ShoppingCartDialogCallback {
    fun showLoadError() {
        UiHelper.showToast(activity.baseContext, activity.getString(StringResources.setting_network_disable_msg))
    }
}
