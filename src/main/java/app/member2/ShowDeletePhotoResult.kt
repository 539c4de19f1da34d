/*
 * Reports whether deleting a photo succeeded; internal, so visible only in this module.
 */
package app.member2

internal data class ShowDeletePhotoResult(
    val isSuccess: Boolean
)
