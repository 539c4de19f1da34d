package y3

/** The app's separate preference files, one per kind of stored data. */
enum class BrivaNorType(val fileName: String) {
    // the member zone's store: the same file as app.preference.PreferenceProvider's BrivaNor (MemberStore writes it)
    BrivaNor("com.torlanix.preference.BrivaNor"),
    CookieStore("com.torlanix.preference.cookie"),
    LoginPhone("com.torlanix.preference.loginphone"),
}
