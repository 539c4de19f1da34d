package app.shared

/**
 * Holds the shared CmsAdapter instance.
 */
object AppHolder {
    /**
     * Starts null and stays so until assigned; every reader has to handle the null case.
     */
    @JvmField
    var instance: CmsAdapter? = null
}
