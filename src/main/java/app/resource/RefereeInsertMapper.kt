/*
 * Maps a RefereeInsert by its return code. API0001 gives a success wrapper with the register type
 * (None if data is absent), API2001 gives a failure wrapper with the location name and name, and
 * any other code gives null.
 */
package app.resource

import app.api.ApiReturnCode
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeRegisterType
import referee.RefereeInsertWrapper

val refereeInsertDataMapper: (RefereeInsert) -> RefereeInsertWrapper? = {
    when (ApiReturnCode.from(it.returnCode)) {
        ApiReturnCode.API0001 -> {
            RefereeInsertWrapper(
                true,
                "",
                "",
                it.data?.registerType ?: RefereeRegisterType.None
            )
        }

        ApiReturnCode.API2001 -> {
            RefereeInsertWrapper(
                false,
                it.data?.locationName ?: "",
                it.data?.name ?: "",
                RefereeRegisterType.None
            )
        }

        else -> {
            null
        }
    }
}
