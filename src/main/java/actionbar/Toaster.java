package actionbar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Puts a page's title on its activity's action bar (ActionBarMapFragment's title setters); nothing
 * happens when the page is not attached or the activity has no action bar.
 */
public final class Toaster {

    public void show(AppCompatActivity activity, String title) {
        if (activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(title);
        }
    }
}
