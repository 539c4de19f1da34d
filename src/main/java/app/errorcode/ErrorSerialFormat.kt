package app.errorcode

object ErrorSerialFormat {

    /**
     * Matches host, api serial, two-character error code and an optional page code of up to three
     * characters after a dot, as [buildSerial] writes it, for example "B:abc.99.p".
     */
    val serialRegex = Regex("(\\w{1,2}):(\\w{3,})\\.(\\S\\S)(?:\\.(\\w{1,3}))?")

    /**
     * @param apiSerial format of an api code for server dev.
     * @param errorSerial code of the current error, see [ErrorCode.appErrorCode].
     * @param pageType to know where to throw the error, desired notNull.
     */
    @JvmStatic
    @JvmOverloads
    fun buildSerial(
        host: ServiceHost,
        apiSerial: String,
        errorSerial: String,
        pageType: PageType? = null
    ): String {
        // For BFF, apiSerial "abc" and error "99" this gives "B:abc.99".
        val finalApiSerial = "${host.hostCode}:$apiSerial.$errorSerial"

        // A null or empty page code leaves the serial without a trailing page segment.
        return pageType?.pageCode?.ifEmpty { null }?.let { "$finalApiSerial.$it" } ?: finalApiSerial
    }

    /**
     * Identify which host the API belongs to
     */
    enum class ServiceHost(val hostCode: String) {
        BFF("B"),
        MWeb("W"),
        CMS("C"),
        Tracking("T"),
        AppService("A"),
        CDN("N"),
        ApiServer("P"),
        AppCDN("D"),
        ECoupon("E"),
        O2OApi2("O"),
        Android("L"),
        AWS("S"),
        /**
         * An empty host code yields a serial starting with ":".
         */
        Unknown(""),

        ;
    }

    /**
     * For telling the server on which page of the App the error happened.
     */
    enum class PageType(val pageCode: String) {
        SalePage("p"),
        Home("s"),
        WelcomePage("w"),
        BrivaNor("z"),
        TelreMex("t"),
        CmsPage("c"),
        /**
         * Shares "p" with SalePage, so the two pages cannot be told apart from the serial.
         */
        ShoppingCart("p"),
        CouponOfflineUse("f"),
        CouponV2("n"),
        BrandTelreMex("b"),
        Unknown(""),

        ;
    }
}
