/*
 * Wraps the path of a TelriNexListUri from the extra query, and a null path stays null.
 */
package productdetail

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

data class TelriNexListUri(
    val path: String?,
) {
    constructor(telriNexListUri: Android_salePage_extraQuery.TelriNexListUri) : this(
        path = telriNexListUri.path
    )
}
