package com.torlanix.data.model.layout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A layout template item (banner, text link, category entry) as a screen hands it to the router:
 * its target says what it opens.
 */
@Parcelize
data class LayoutTemplateData(
    val targetInfo: TargetInfo,
    /** The item's picture (e.g. the login page's banner); fullUrl is protocol-relative ("//host/path"). */
    val picturePath: PicturePath? = null,
) : Parcelable {

    @Parcelize
    data class PicturePath(
        val fullUrl: String?,
    ) : Parcelable

    /**
     * targetType names a v2.ContentType, targetId the target (e.g. a category or sale page id),
     * targetProperty the list settings of a category target (its sort and mode characters).
     */
    @Parcelize
    data class TargetInfo(
        val targetType: String?,
        val targetId: String,
        val targetProperty: String? = null,
    ) : Parcelable
}
