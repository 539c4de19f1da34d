package y3

/** The app's separate preference files, one per kind of stored data. */
enum class BrivaNorType(val fileName: String) {
    BrivaNor("com.torlanix.preference.membercard"),
    CookieStore("com.torlanix.preference.cookie"),
    LoginPhone("com.torlanix.preference.loginphone"),
}
