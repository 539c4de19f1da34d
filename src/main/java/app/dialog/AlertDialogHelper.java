/*
 * Static helpers that build and at once show AndroidX AlertDialogs from a Context, each with its
 * own mix of title, message, buttons and cancel behaviour. Labels come from StringIds (ok, cancel)
 * where a helper supplies defaults. Several methods only forward to another under a second name,
 * so callers of either get the same dialog. Only showSingleButtonDialog and showDialog return the
 * shown dialog; the others keep no reference to it.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.cart.daldenex.SalePageRetryCancelListener;
import app.resources.StringIds;
import app.util.StringUtils;

public final class AlertDialogHelper {

    /**
     * Title and message are each left out when StringUtils.isNullOrEmpty holds for them, and
     * cancelable decides whether back or an outside touch can close the dialog.
     */
    public static void showAlertDialog(Context context, @Nullable String title, @Nullable String message,
                                       @Nullable String positiveButton, DialogInterface.OnClickListener positiveListener,
                                       @Nullable String negativeButton, DialogInterface.OnClickListener negativeListener,
                                       boolean cancelable) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        if (!StringUtils.isNullOrEmpty(title)) {
            dialog.setTitle(title);
        }

        if (!StringUtils.isNullOrEmpty(message)) {
            dialog.setMessage(message);
        }

        // A null or empty positive label falls back to the ok string, so the positive button is
        // always added.
        if (StringUtils.isNullOrEmpty(positiveButton)) {
            positiveButton = context.getString(StringIds.ok);
        }

        dialog.setPositiveButton(positiveButton, positiveListener);

        // A null negative label means no negative button, while an empty one becomes the cancel
        // string; for example null gives a one-button dialog and "" gives positive plus cancel.
        if (negativeButton != null) {
            if (StringUtils.isNullOrEmpty(negativeButton)) {
                negativeButton = context.getString(StringIds.cancel);
            }
            dialog.setNegativeButton(negativeButton, negativeListener);
        }

        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * Not cancelable, so back and outside touches are ignored and only the ok button, which runs
     * onClickListener, closes it.
     */
    public static void showMessageDialog(Context context, String msg,
                                         DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(context.getString(StringIds.ok), onClickListener)
                .setCancelable(false)
                .show();
    }

    /** The message dialog ([showMessageDialog]) under the name the store coupon page calls. */
    public static void show(Context context, String msg, DialogInterface.OnClickListener onClickListener) {
        showMessageDialog(context, msg, onClickListener);
    }

    /** The message dialog ([showMessageDialog]) under the name the coupon detail's collect button calls. */
    public static void showMessage(Context context, String msg, DialogInterface.OnClickListener onClickListener) {
        showMessageDialog(context, msg, onClickListener);
    }

    /**
     * The message dialog whose every close (its button or back) runs onDismissListener, so what follows
     * the message runs once however it is closed (the SMS code page's login messages).
     */
    public static void showMessageDialogUntilDismissed(Context context, String msg,
                                                       DialogInterface.OnDismissListener onDismissListener) {
        // The ok button needs no click listener because an AlertDialog button dismisses the dialog
        // itself and the dismiss listener does the work; cancelable stays at the builder default,
        // so back closes it too.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(context.getString(StringIds.ok), null)
                .setOnDismissListener(onDismissListener)
                .show();
    }

    /**
     * Like showMessageDialog with a title; the title is set as given, without the empty check
     * showAlertDialog applies.
     */
    public static void showTitledDialog(Context context, String title, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(context.getString(StringIds.ok), listener)
                .setCancelable(false)
                .show();
    }

    /**
     * Labels and listeners go to the builder with no defaults; isOutSideCancel feeds
     * setCancelable, so it governs the back key as well as outside touches.
     */
    public static void showTwoButtonDialog(Context context, String msg,
                                           boolean isOutSideCancel,
                                           String positiveStr, DialogInterface.OnClickListener positiveClickListener,
                                           String negativeStr, DialogInterface.OnClickListener negativeClickListener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(isOutSideCancel)
                .setPositiveButton(positiveStr, positiveClickListener)
                .setNegativeButton(negativeStr, negativeClickListener)
                .show();
    }

    /** The one-button dialog ([showSingleButtonDialog]) under the name the promotion page's load calls. */
    public static AlertDialog showDialog(Context context, String msg, boolean isOutSideCancel, String positiveStr,
                                         DialogInterface.OnClickListener positiveClickListener) {
        return showSingleButtonDialog(context, msg, isOutSideCancel, positiveStr, positiveClickListener);
    }

    /**
     * Returns the dialog already shown so the caller can dismiss it later; cancel behaviour
     * follows isOutSideCancel.
     */
    public static AlertDialog showSingleButtonDialog(Context context,
                                                     String msg,
                                                     boolean isOutSideCancel,
                                                     String positiveStr,
                                                     DialogInterface.OnClickListener positiveClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(isOutSideCancel)
                .setPositiveButton(positiveStr, positiveClickListener)
                .show();
    }
    
    /**
     * Title comes from move_to_fav_and_delete_item_dialog_title; retryCancelListener is the cancel
     * listener, so it runs on back or an outside touch but not on any of the three buttons, and
     * outside-touch cancelling is switched on for the shown dialog itself.
     */
    public static void showMoveToFavDialog(Context context, String message, 
                                           String deleteCartText, DialogInterface.OnClickListener listener,
                                           String addFav, DialogInterface.OnClickListener addFavClickListener,
                                           String cancel, DialogInterface.OnClickListener cancelClickListener,
                                           SalePageRetryCancelListener retryCancelListener) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(StringIds.move_to_fav_and_delete_item_dialog_title))
                .setMessage(message)
                .setPositiveButton(deleteCartText, listener)
                .setNegativeButton(addFav, addFavClickListener)
                .setNeutralButton(cancel, cancelClickListener)
                .setOnCancelListener(retryCancelListener)
                .show().setCanceledOnTouchOutside(true);
    }


    /**
     * Not cancelable, so only ok (onClickListener) or the shopping_cart_navi_to_home neutral
     * button (backToHomeClickListener) closes it.
     */
    public static void showHomeNavDialog(Context context, String msg,
                                         DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener backToHomeClickListener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(context.getString(StringIds.ok), onClickListener)
                .setNeutralButton(context.getString(StringIds.shopping_cart_navi_to_home), backToHomeClickListener)
                .setCancelable(false)
                .show();
    }
}
