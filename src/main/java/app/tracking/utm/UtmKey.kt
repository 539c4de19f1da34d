/*
 * Lists the query parameter names counted as UTM markers.
 */
package app.tracking.utm

/**
 * Each key is compared exactly, case included, with the parsed query keys.
 */
enum class UtmKey(val key: String) {
    UTM_SOURCE("utm_source"),
    GCLID("gclid"),
    ACLID("aclid"),
    UTM_CAMPAIGN("utm_campaign"),
    UTM_MEDIUM("utm_medium"),
    UTM_TERM("utm_term"),
    UTM_CONTENT("utm_content"),
    CP1("cp1"),
    FBCLID("fbclid")
}
