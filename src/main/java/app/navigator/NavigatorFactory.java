/*
 * Fills the caller's Intent in place with the formatted URI, category and extras, then returns a
 * fresh ActivityNavigator whose intent the caller must still assign.
 */
package app.navigator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class NavigatorFactory {

    public static ActivityNavigator createNavigator(
            String schemeTemplate, Object[] formatArgs, Intent intent,
            String category,
            Bundle arguments) {
        intent.setData(Uri.parse(String.format(schemeTemplate, formatArgs)));
        intent.addCategory(category);
        intent.putExtras(arguments);
        return new ActivityNavigator();
    }
}
