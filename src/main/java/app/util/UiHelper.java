/*
 * Shows toasts and builds a Compose column measure policy. Error toasts put the message in
 * parentheses after the data error string, and the other two toasts differ only in their display
 * length.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

import app.resources.StringIds;

public final class UiHelper {
    public static void showErrorToast(Context context, String message) {
        // With message "timeout", the toast reads the data error text followed by "(timeout)".
        showToast(context, context.getText(StringIds.data_error) + "(" + message + ")");
    }

    public static void showShortToast(Context context, String message) {
        // The application context keeps the toast from holding on to the caller's context.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Uses the start horizontal alignment from the given companion together with the given
     * vertical arrangement.
     */
    public static MeasurePolicy columnMeasurePolicy(Alignment.Companion alignment, Arrangement.Vertical arrangement, Composer composer) {

        // Column's measure policy for these settings (was an obfuscated copy of this call).
        return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment.getStart(), composer, 0);
    }

}
