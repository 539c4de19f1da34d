/*
 * Builds modal AlertDialogs from optional texts and listeners. showDialog holds all the rules, and
 * the helper methods only supply fixed button labels.
 */
package member.dialog;

import app.resource.StringResources;

import app.util.StringUtils;

import app.login3.StringResourceIds;


import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogUtils
{
    /**
     * The dialog cannot be cancelled, so the user must press a button to close it.
     */
    public static void showDialog(Context context
            , DialogInterface.OnClickListener yesClickListener
            , DialogInterface.OnClickListener noClickListener
            , String title
            , String message
            , String yes
            , String no)
    {
        // show AlertDialog
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        // A title or message that is null or empty is left out of the dialog.
        if(!StringUtils.isNullOrEmpty(title))
        {
            adb.setTitle(title);
        }
        if(!StringUtils.isNullOrEmpty(message))
        {
            adb.setMessage(message);
        }
        // The positive button is always added, labelled with the ok string when no text is given.
        adb.setPositiveButton(StringUtils.isNullOrEmpty(yes) ? context.getString(StringResources.ok) : yes, yesClickListener);
        // The negative button is added only when it has a listener, and its label falls back to
        // the cancel string.
        if(noClickListener != null)
        {
            no = (StringUtils.isNullOrEmpty(no) ? context.getString(StringResources.cancel) : no);
            adb.setNegativeButton(no, noClickListener);
        }
        adb.setCancelable(false);
        adb.show();
    }

    public static void showOkDialog(Context context, String message, DialogInterface.OnClickListener clickHandler)
    {
        // Passes no negative listener, so the dialog has a single ok button and no title.
        showDialog(context, clickHandler, null, "", message, context.getString(StringResources.ok), "");
    }

    public static void showLoginConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener yesClick, DialogInterface.OnClickListener cancelClick) {
        // Both buttons use login confirm and cancel labels; a null cancelClick drops the second
        // button.
        DialogUtils.showDialog(context, yesClick, cancelClick, title, message, context.getString(StringResourceIds.login_process_confirm), context.getString(StringResourceIds.login_process_cancel));
    }

    public static void showPasswordForgetDialog(Context context, String message, DialogInterface.OnClickListener yesClick, DialogInterface.OnClickListener noClick) {
        // No title is shown; the two buttons use the password-forget yes and no labels.
        DialogUtils.showDialog(context, yesClick, noClick, "", message, context.getString(StringResourceIds.login_password_forget_passwd_yes), context.getString(StringResourceIds.login_password_forget_passwd_no));
    }
}
