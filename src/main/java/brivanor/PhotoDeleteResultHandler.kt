/*
 * Shows a short toast in the photo helper's context for a photo-deletion result, picking the
 * success or the failure string by result.isSuccess.
 */
package brivanor

import android.widget.Toast
import app.member2.ShowDeletePhotoResult
import app.resource.StringResources

internal class PhotoDeleteResultHandler(
    private val photoHelper: BrivaNorPhotoHelper
) : (ShowDeletePhotoResult) -> Unit {
    override fun invoke(result: ShowDeletePhotoResult) {
        val ctx = photoHelper.hostContext
        if (result.isSuccess) {
            Toast.makeText(ctx, ctx.getString(StringResources.member_zone_delete_photo_success), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(ctx, ctx.getString(StringResources.member_zone_delete_photo_fail), Toast.LENGTH_SHORT).show()
        }
    }
}
