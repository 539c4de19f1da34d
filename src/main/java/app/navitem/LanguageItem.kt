package app.navitem

/** The currency switch row: the screen it opens. */
class LanguageItem(navigateName: String) : NavMenuItem() {
    init {
        this.navigateName = navigateName
    }
}
