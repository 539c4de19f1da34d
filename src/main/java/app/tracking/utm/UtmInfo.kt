package app.tracking.utm

/**
 * Every field defaults to an empty string, so an absent parameter is never null.
 */
data class UtmInfo(
    var utmMedium: String = "",
    var utmCampaign: String = "",
    var utmSource: String = "",
    var utmContent: String = "",
    var utmTerm: String = "",
    var utmACLID: String = "",
    var utmCP1: String = "",
    var utmGCLID: String = "",
    var utmFBCLID: String = ""
) {
    /**
     * The output uses the "UTMInfo" prefix instead of the class name.
     */
    override fun toString(): String {
        return "UTMInfo(utmMedium=$utmMedium, utmCampaign=$utmCampaign, utmSource=$utmSource, " +
                "utmContent=$utmContent, utmTerm=$utmTerm, utmACLID=$utmACLID, utmCP1=$utmCP1, " +
                "utmGCLID=$utmGCLID, utmFBCLID=$utmFBCLID)"
    }
}
