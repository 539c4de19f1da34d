/*
 * Models sidebar rows as a closed set of two kinds, a navigable entry and a section header, each
 * reporting its SidebarItemType and an action label.
 */
package sidebar

import navigation.NavigationItemData
import navigation.NavigationItemState
import navigation.SidebarRecord

sealed class SidebarItem {

    abstract fun getType(): SidebarItemType

    abstract fun getActionLabel(): String?

    data class NormalItem(
        val title: String,
        val clickData: NavigationItemData,
        val stateData: NavigationItemState,
        val canBePreSelected: Boolean = true,
        val iconText: String? = null,
        val extraData: SidebarRecord
    ) : SidebarItem() {

        override fun getType(): SidebarItemType {
            return SidebarItemType.Normal
        }

        override fun getActionLabel(): String? {
            // A label exists only for Nav click data with a non-null target; any other click data
            // gives null.
            return (clickData as? NavigationItemData.Nav)?.target?.getLabel()
        }
    }

    data class SectionItem(
        val sidebarTitle: String
    ) : SidebarItem() {

        override fun getType(): SidebarItemType {
            return SidebarItemType.Section
        }

        /**
         * Headers carry no action, so they have no label.
         */
        override fun getActionLabel(): String? {
            return null
        }
    }
}
