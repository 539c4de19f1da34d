package app.settings

/**
 * 從 [StoreConfig.csv] 字串以逗號切出欄位清單。
 */
internal object CsvSplitProvider : Function0<Any?> {
    override fun invoke(): Any? {
        val raw = AppConfig.getStoreConfig().csv()

        // Fields are not trimmed and empty fields are kept, so "a,,b" gives three items.
        return raw.split(",")
    }
}
