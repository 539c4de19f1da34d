/*
 * Subclasses the platform Dialog, adding no members and taking only a Context.
 */
package app.dialog

import android.app.Dialog
import android.content.Context

class CustomDialog(context: Context) : Dialog(context)
