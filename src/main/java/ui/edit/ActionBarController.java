package ui.edit;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/** A screen whose action-bar title can be set, as text or as a string resource. */
public interface ActionBarController {
    void setActionBarTitle(@NonNull String title);

    void setActionBarTitleRes(@StringRes int titleRes);
}
