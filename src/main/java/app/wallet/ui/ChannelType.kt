package app.wallet.ui

/**
 * The channel a verification code is sent over (SendViewModel). The API's values are not in the tree, so
 * [value] is the constant's name, as the tree's own enums do.
 */
enum class ChannelType {
    SMS,
    Offline;

    val value: String get() = name
}
