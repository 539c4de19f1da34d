package session

/**
 * The cart screens' load-failure callback: an [ErrorCallback] that the cart load reports to and
 * hands on to the cart launcher.
 */
interface CartErrorCallback : ErrorCallback
