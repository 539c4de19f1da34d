package app.navitem

/** The row shown in the category section when there is no category: its message. */
class EmptyCategoryItem(@androidx.annotation.StringRes val messageRes: Int) : NavMenuItem() {
    init {
        sideBarTitle = titleText(messageRes)
    }
}
