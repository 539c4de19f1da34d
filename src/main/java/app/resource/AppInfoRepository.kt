/*
 * Fetches app info for an app id as a Flowable, mapping the query result to AppInfoResult and
 * delivering it on the Android main thread.
 */
package app.resource

import com.torlanix.graphql.api.Android_getAppInfoQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welcome.AppInfoResult

object AppInfoRepository {
    @JvmStatic
    fun getAppInfo(appId: Int): Flowable<AppInfoResult> {
        val query = Android_getAppInfoQuery(appId)
        return TorlaNixApiClient.query(query)
            .observeOn(Schedulers.computation())
            .map(ResultMapper(AppInfoMapper))
            .observeOn(AndroidSchedulers.mainThread())
    }
}
