package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.resources.StringIds

/**
 * An error message dialog: the "title" (none when empty) and "message" of its arguments and an OK button, which
 * calls [onClickListener] (none: it only closes).
 */
class ErrorDialogFragment : DialogFragment() {

    var onClickListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString("message"))
            .setPositiveButton(StringIds.ok, onClickListener)
        arguments?.getString("title")?.takeIf { it.isNotEmpty() }?.let { builder.setTitle(it) }
        return builder.create()
    }
}
