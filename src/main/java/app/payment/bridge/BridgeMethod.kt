/*
 * Kinds of bridge call; handlers are matched against these values.
 */
package app.payment.bridge

enum class BridgeMethod {
    AppInfo,
    Payment,
    TriggerApp,
    Tracking,
    SetApp,
    OnJsiResult
}
