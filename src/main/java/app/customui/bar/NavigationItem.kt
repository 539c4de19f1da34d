/*
 * Contract for a bar entry: its action, its active-state toggle and a refresh.
 */
package app.customui.bar

import com.torlanix.data.model.customui.NavigationAction

public interface NavigationItem {
    public fun setIconActive(isActivate: Boolean)
    public val action: NavigationAction

    public fun refresh()
}
