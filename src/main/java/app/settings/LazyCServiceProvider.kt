package app.settings

internal object LazyCServiceProvider : () -> Any? {
    override fun invoke(): Any? {
        // Reading .value makes the first call run the lazy initializer.
        return AppConfig.paymentConfig.value.fees()
    }
}
