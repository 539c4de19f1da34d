package app.api.init

import com.torlanix.retrofit.apiservice.TrackService
import retrofit2.Response

/**
 * Silent no-op [TrackService] used when event tracking is disabled.
 *
 * @see ApiServiceInitializer.configureTrackService
 */
class NoOpTrackService : TrackService {

    override suspend fun collectV2(map: Map<String, String>): Response<String> {
        // Reports success with a null body, so callers see a completed call without any request
        // being sent.
        return Response.success(null)
    }
}
