/*
 * Adapts the Play services success callback to DynamicLinkSuccessHandler, passing the link data on
 * unchanged, even when null.
 */
package app.push

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class DynamicLinkSuccessListener(
    private val successHandler: DynamicLinkSuccessHandler
) :
    OnSuccessListener<PendingDynamicLinkData> {
    override fun onSuccess(linkData: PendingDynamicLinkData?) {
        successHandler.invoke(linkData)
    }

}
