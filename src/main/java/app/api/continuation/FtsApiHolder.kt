package app.api.continuation

import com.torlanix.retrofit.apiservice.FtsApiService

/** Holds the recommendation/spec-chart service that ApiServiceInitializer builds. */
object FtsApiHolder {
    lateinit var ftsApiService: FtsApiService
}
