/*
 * Kinds of login page URL, each recognized by a regex over the URL.
 */
package app.logging

/**
 * A URL containing /V2/Login/Index also matches GeneralType, which ignores case.
 */
internal enum class LoginType(val pattern: Regex) {
    // 新版登入頁 URL
    FormalType(Regex(".*/V2/Login/Index.*")),

    // 通用類型，其他登入頁 URL
    GeneralType(Regex(".*/Login.*", RegexOption.IGNORE_CASE));

    companion object

}
