/*
 * Loads the referee profile for refereeId and emits exactly one EmployeeReferralInfoWrapper built
 * from the response.
 */
package brivanor

import app.api.continuation.AppRefereeProfileCall
import com.torlanix.data.model.referee.LocationRefereeSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import referee.EmployeeReferralInfoWrapper

class RefereeProfileFlow(private val refereeId: Int) {

    suspend operator fun invoke(emit: FlowCollector<EmployeeReferralInfoWrapper>) {
        // Only the call itself runs on Dispatchers.IO. The emit below happens after withContext
        // returns, in the collector's own context, because a flow must not emit from a different
        // context.
        val employeeReferralInfo = withContext(Dispatchers.IO) {
            AppRefereeProfileCall(refereeId)
        }

        // Only API0001 with a non-empty scan code URL gives a full profile; every other case
        // yields EmployeeReferralInfoWrapper().
        val wrapper = if (employeeReferralInfo.returnCode != null) {
            when (employeeReferralInfo.returnCode) {
                // Example: API0001 with a scan code URL gives a wrapper with true, name, code and
                // URL, while API0001 with a null or empty URL falls to the no-argument wrapper.
                LocationRefereeSetting.ReturnCode.API0001 -> {
                    val url = employeeReferralInfo.data?.employeeProfile?.scanCodeUrl

                    if (!url.isNullOrEmpty()) {
                        // Name and code become empty strings when missing, and the URL is already
                        // known to be non-empty at this point.
                        EmployeeReferralInfoWrapper(
                            true,
                            employeeReferralInfo.data?.employeeProfile?.name ?: "",
                            employeeReferralInfo.data?.employeeProfile?.code ?: "",
                            employeeReferralInfo.data?.employeeProfile?.scanCodeUrl ?: ""
                        )
                    } else {
                        EmployeeReferralInfoWrapper()
                    }
                }

                else -> {
                    EmployeeReferralInfoWrapper()
                }
            }
        } else {
            EmployeeReferralInfoWrapper()
        }

        emit.emit(wrapper)
    }

}
