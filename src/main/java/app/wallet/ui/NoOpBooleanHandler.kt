/*
 * A shared (Boolean) -> Unit that ignores its argument.
 */
package app.wallet.ui

/**
 * 空操作布林處理器
 */
object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
