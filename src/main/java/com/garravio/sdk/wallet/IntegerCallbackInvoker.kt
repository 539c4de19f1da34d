/*
 * Binds a fixed Int to an (Int) -> Unit so it runs as a no-argument callback.
 */
package com.garravio.sdk.wallet

/**
 * 将接收Int参数的函数包装为无参数函数，绑定特定的参数值。
 */
class IntegerCallbackInvoker(
    private val function: (Int) -> Unit,
    private val value: Int
) : () -> Unit {
    /**
     * 将存储的值作为参数传递给函数并执行。
     */
    override fun invoke() {
        val param = value
        function(param)
    }
}
