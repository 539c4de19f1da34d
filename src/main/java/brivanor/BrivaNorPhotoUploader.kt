/*
 * Keeps an in-memory state holder beside a data store and stores the open-card status in both. It
 * also builds the multipart body for a JPEG upload to S3 and hands out flows for the LINE reward,
 * member item and LINE binding calls. The upload and the flows do not touch the two fields.
 */
package brivanor

import com.torlanix.base.api.AwsS3ApiClient
import app.zenmetix.BrivanorDataStore
import app.zenmetix.BrivanorState
import app.member2.OpenCardV2StatusWrapper
import com.torlanix.data.model.brivanor.VipMemberItemData
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import json.GsonHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

class BrivaNorPhotoUploader {

    val dataSaver = BrivanorDataStore()
    val statusHolder = BrivanorState()

    /**
     * Sets the status in memory, then persists it as Gson JSON through the static putStringValue,
     * not through dataSaver. A null wrapper is saved as the string "null".
     */
    fun saveOpenCardStatus(openCardV2StatusWrapper: OpenCardV2StatusWrapper?) {
        statusHolder.dialog = openCardV2StatusWrapper
        BrivanorDataStore.putStringValue(
            "com.torlanix.brivanor.v2.memberzonedatasaver.opencardv2presentstatus",
            GsonHolder.gson.toJson(openCardV2StatusWrapper)
        )
    }

    suspend fun uploadPhotoWithFields(
        url: String,
        fields: Map<String, String>,
        body: ByteArray
    ): Response<ResponseBody> {
        // Wraps the whole array, from offset 0 for body.size bytes, as image/jpeg. An empty array
        // gives a zero-length part.
        val imageBody = body.toRequestBody(
            "image/jpeg".toMediaTypeOrNull(),
            0,
            body.size
        )
        val map = LinkedHashMap<String, RequestBody>()
        for ((key, value) in fields) {
            // Each text field becomes a multipart/form-data part, kept in the caller's order by
            // the LinkedHashMap.
            map[key] = value.toRequestBody(MultipartBody.FORM)
        }
        // The image is put last under "file". A caller field named "file" is replaced by the
        // image.
        map["file"] = imageBody
        return AwsS3ApiClient.uploadPhoto(url, map)
    }

    /** The reward for joining the shop's LINE account (LineJoiningRewardInfoFlow). */
    fun getLineJoiningRewardInfo(shopId: Int, appVer: String, lang: String) =
        LineJoiningRewardInfoFlow(shopId, appVer, lang).flow()

    /**
     * The member's data items on the member card [memberCardId] with the member's values (emitVipMemberItem, the source
     * the member settings ask with), for FetchMemberItemJob.
     */
    fun getMemberItem(shopId: Int, memberCardId: Long, appVer: String) =
        flow<Any> { emitVipMemberItem(shopId, memberCardId, 2, appVer) }.map { it as VipMemberItemData }

    /** Binds the member's LINE account by its LINE login access token (BindLineMemberFlow). */
    fun bindLineMember(shopId: Int, cellPhone: String, accessToken: String, appVer: String, countryCode: String, countryProfileId: Int) =
        BindLineMemberFlow(shopId, cellPhone, accessToken, appVer, countryCode, countryProfileId).build()
}
