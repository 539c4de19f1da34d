/*
 * Holds a lateinit TrackService that must be assigned before it is first read, or Kotlin throws on
 * access.
 */
package app.api.continuation

import com.torlanix.retrofit.apiservice.TrackService

object TrackServiceHolder {
    lateinit var trackService: TrackService
}
