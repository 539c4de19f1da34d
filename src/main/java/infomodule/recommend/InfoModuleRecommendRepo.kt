/*
 * Runs the recommended-content GraphQL query, tagged with the app version code, through a CDN
 * continuation, and maps each returned editor pick to an `InfoModuleRecommendWrapper`. When the
 * response reports errors, it throws an `ApiErrorException` carrying a BFF error serial. When the
 * data is absent, it returns an empty list.
 */
package infomodule.recommend

import app.api.continuation.GraphQlQueryCdnContinuation
import app.errorcode.ErrorSerialFormat
import app.infomodule2.InfoModuleRecommend
import app.infomodule2.InfoModuleRecommendWrapper
import app.settings.AppConfig
import com.torlanix.graphql.api.infoModule.InfoModuleRecommendQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InfoModuleRecommendRepo {

    suspend fun getInfoModuleRecommend(): List<InfoModuleRecommend> {
        val query = InfoModuleRecommendQuery(AppConfig.appVersionCode)

        // Only building the continuation moves to the IO dispatcher. The checks and the mapping
        // run back in the caller's context.
        val continuation = withContext(Dispatchers.IO) {
            GraphQlQueryCdnContinuation(query)
        }

        when {
            continuation == null -> {
                throw ApiErrorException(
                    ErrorSerialFormat.buildSerial(
                        ErrorSerialFormat.ServiceHost.BFF,
                        "052",
                        "99",
                        null
                    )
                )
            }
            // `hasErrors` alone does not throw. Only a non-null, non-empty `errors` list raises
            // serial 01. With a null or empty list, the code falls through and maps whatever data
            // is present.
            continuation.hasErrors() -> {
                if (continuation.errors?.isEmpty() == false) {
                    throw ApiErrorException(
                        ErrorSerialFormat.buildSerial(
                            ErrorSerialFormat.ServiceHost.BFF,
                            "052",
                            "01",
                            null
                        )
                    )
                }
            }
        }

        return continuation
            .data
            ?.editorPickList
            ?.toList()
            ?.map {
                // Missing fields default to 0 or empty strings, so a sparse item is still kept.
                // `type` is always converted with `toString`, and `firmUrl` fills `videoUrl`.
                InfoModuleRecommendWrapper(
                    id = it.pubContentId ?: 0,
                    title = it.title ?: "", subTitle = it.subTitle ?: "",
                    publishedDate = it.publishedDate ?: "", type = it.type.toString(),
                    videoUrl = it.firmUrl ?: "", imageUrl = it.coverImageUrl ?: ""
                )
            } ?: emptyList()
    }
}
