/*
 * Holds UTM and click-id values, each defaulting to an empty string.
 */
package app.tracking.utm

data class UtmInfo(
    var utmMedium: String = "",
    var utmCampaign: String = "",
    var utmSource: String = "",
    var utmContent: String = "",
    var utmTerm: String = "",
    var utmAclid: String = "",
    var utmCp1: String = "",
    var utmGclid: String = "",
    var utmFbclid: String = ""
) {
    /**
     * Written by hand so the labels read UTMInfo, utmACLID, utmCP1, utmGCLID and utmFBCLID;
     * data-class equality still covers all nine fields.
     */
    override fun toString(): String {
        return "UTMInfo(utmMedium=$utmMedium, utmCampaign=$utmCampaign, utmSource=$utmSource, " +
                "utmContent=$utmContent, utmTerm=$utmTerm, utmACLID=$utmAclid, utmCP1=$utmCp1, " +
                "utmGCLID=$utmGclid, utmFBCLID=$utmFbclid)"
    }
}
