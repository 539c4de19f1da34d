package com.garravio.sdk.wallet

/** The "device" parameter of a payment URL: the host app, the mobile web, or not given. */
enum class DeviceType {
    App,
    MobileWeb,
    Unspecified
}
