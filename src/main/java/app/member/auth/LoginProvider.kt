package app.member.auth

/**
 * Each sign-in provider carries the string value it is identified by.
 */
enum class LoginProvider(val value: String) {
    Normal("TorlaNix"),
    Facebook("Facebook"),
    ThirdParty("ThirdpartyAuth"),
    Line("Line"),
}
