package com.torlanix.postnotification

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import app.permission.PermissionRequestAction
import app.resources.R

/**
 * The main page's notification permission request (app.resource.PostNotificationObserver shows it
 * once, from API 33 on): tells the shopper why the shop sends notifications. Its button asks for
 * the permission through [listener] ([PermissionRequestAction.REQUEST]) or opens the app's
 * notification settings ([PermissionRequestAction.TO_SETTING]).
 */
class PostNotificationDialog : DialogFragment() {

    var mode: PermissionRequestAction = PermissionRequestAction.REQUEST

    /** Asks for the permission (MainActivityStartupAction). */
    var listener: Function0<Any?>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.notification_permission_dialog_title)
            .setMessage(R.string.notification_permission_dialog_description)
            .setPositiveButton(R.string.ok) { _, _ ->
                when (mode) {
                    PermissionRequestAction.REQUEST -> listener?.invoke()
                    PermissionRequestAction.TO_SETTING -> startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                    )
                }
            }
            .create()
}
