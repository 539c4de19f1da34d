package app.navitem

/** The language switch row: the screen it opens. */
class SwitchItem(navigateName: String) : NavMenuItem() {
    init {
        this.navigateName = navigateName
    }
}
