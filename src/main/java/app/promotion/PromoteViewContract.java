/*
 * Lets a promotion view be bound with an elevation level and given a color int for its theme.
 */
package app.promotion;

import androidx.annotation.ColorInt;

import app.theme.ElevationLevel;

public interface PromoteViewContract {
    void bindSalePage(ElevationLevel elevationLevel);

    void setThemeColor(@ColorInt int v);
}
