/*
 * One step of a progress timeline: its two messages, an optional time, a status, and whether it is
 * the latest step.
 */
package app.telrinex

import com.torlanix.data.model.gson.TorlanixDate

data class ProgressWrapper(
    val mainMessage: String,
    val subMessage: String,
    val time: TorlanixDate?,
    val status: String,
    val isLatestStatus: Boolean
)
