/*
 * View helpers: a Compose rounded background that delegates to ViewUtilsCompose, closing the soft
 * keyboard for a view's window, and looking up the caller of logCaller from the stack trace.
 */
package member.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.Modifier;

public final class ViewUtils
{
    public static Modifier roundedBackground(float cornerRadius, Modifier modifier, long backgroundColor)
    {
        return ViewUtilsCompose.roundedBackground(cornerRadius, modifier, backgroundColor);
    }

    public static void hideKeyboard(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager)
                ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the given view, so the keyboard closes for the window that view
        // belongs to; a flags value of 0 adds no extra hide options.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void logCaller(String label) {
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        // Needs more than two frames.
        if (stackTraceElements != null && stackTraceElements.length > 2) {
            // Frame 0 is logCaller itself, so frame 1 is the method that called it.
            StackTraceElement caller = stackTraceElements[1];
            if (label.isEmpty()) {
                String logTag = caller.getClassName();
                String msg = caller.getMethodName();
            } else {
                String logTag = caller.getClassName();
                String msg = caller.getMethodName();
            }
        }
    }
}
