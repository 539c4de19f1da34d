package actionbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.resource.ViewIds;
import app.theme.ColorThemeManager;
import app.theme.StaticThemeColors;
import app.resources.ColorIds;

/** Puts titles and custom views into an activity's support action bar (display option custom view). */
public final class ActionBarHelper {

    /** Shows the title in the custom-view slot: a centred TextView with the id actionbar_title, reused when present. */
    public static void setTitle(AppCompatActivity activity, String title) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        View custom = actionBar.getCustomView();
        TextView titleView = custom != null ? custom.findViewById(ViewIds.actionbar_title) : null;
        if (titleView == null) {
            titleView = new TextView(activity);
            titleView.setId(ViewIds.actionbar_title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            titleView.setTextSize(17f);
            titleView.setTextColor(ColorThemeManager.getInstance().getSubThemeColorOrDefault(StaticThemeColors.getNaviFontColor(), ColorIds.default_sub_theme_color));
            actionBar.setCustomView(titleView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        titleView.setText(title);
    }

    /** The custom view wraps its content; {@code gravity} holds the Gravity bits it is placed by. */
    public static void setCustomView(View customView, AppCompatActivity activity, int gravity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(customView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        }
    }

    public static void setCustomViewMatchParent(View customView, AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(customView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
