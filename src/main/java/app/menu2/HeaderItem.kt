package app.menu2

/** A section header of the notification settings list, showing [title]. */
class HeaderItem(title: String) : ProfileItem() {
    init {
        this.title = title
    }
}
