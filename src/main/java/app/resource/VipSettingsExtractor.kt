/*
 * Returns a VIP display settings response's data only when its return code equals API0001's string
 * form; any other code, including null, gives null.
 */
package app.resource

import api.ApiReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings

object VipSettingsExtractor : (VIPMemberDisplaySettings) -> VIPMemberDisplaySettings.Data? {
    override fun invoke(resp: VIPMemberDisplaySettings): VIPMemberDisplaySettings.Data? {
        return if (ApiReturnCode.API0001.toString() == resp.returnCode) {
            resp.data
        } else {
            null
        }
    }
}
