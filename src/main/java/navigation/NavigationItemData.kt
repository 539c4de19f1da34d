package navigation

import v2.ContentType

/**
 * What tapping a sidebar row does (SidebarItem.NormalItem's clickData): open a screen or link
 * ([Nav]), open a dialog such as sharing or a bar code ([Dialog]), or the referee entry ([Referee]).
 */
sealed class NavigationItemData {

    data class Nav(val target: NavigationTarget) : NavigationItemData()

    data class Dialog(val type: NavigationItemType) : NavigationItemData()

    data class Referee(val kind: RefereeKind) : NavigationItemData()
}

/** The screen or link a [NavigationItemData.Nav] row opens. */
sealed class NavigationTarget {

    /** A key for the row's list entry; each target shows once in the menu, content ones once per type. */
    open fun getLabel(): String? = javaClass.simpleName

    object InviteCode : NavigationTarget()

    object AboutUs : NavigationTarget()

    object Settings : NavigationTarget()

    object Language : NavigationTarget()

    object Currency : NavigationTarget()

    /** The member's reward points (the FennoZa reward-point list). */
    object RewardPoint : NavigationTarget()

    /** The shop's physical stores. */
    object StoreInfo : NavigationTarget()

    /** The shop's LINE account ("add friend" link). */
    data class AddLine(val url: String) : NavigationTarget() {
        override fun getLabel(): String = "AddLine"
    }

    /** A shop category (a first-layer category row: its products; its own layer shows in the content area). */
    data class Category(val categoryId: Int, val name: String) : NavigationTarget() {
        override fun getLabel(): String = "Category:$categoryId"
    }

    /** An article, album or video list, named as the shop's feature settings name it. */
    data class Content(val type: ContentType, val title: String) : NavigationTarget() {
        override fun getLabel(): String = "Content:" + type.name
    }
}

/** The dialogs a [NavigationItemData.Dialog] row opens. */
enum class NavigationItemType {
    ShareApp,
    ShareAppWithQRCode,
    MemberBarCode,
    EInvoiceBarCode,
}

/** The referee (recommending store or staff member) entry. */
enum class RefereeKind {
    Referee,
}
