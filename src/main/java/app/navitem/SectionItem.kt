package app.navitem

/** A section header row: its title text, or its title's string resource. */
class SectionItem(val title: String?, @androidx.annotation.StringRes val titleRes: Int = 0) : NavMenuItem() {
    constructor(@androidx.annotation.StringRes titleRes: Int) : this(null, titleRes)
    init {
        sideBarTitle = title ?: titleText(titleRes)
    }
}
