package com.torlanix.data.model.layout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A layout template item (banner, text link, category entry) as a screen hands it to the router:
 * its target says what it opens.
 */
@Parcelize
data class LayoutTemplateData(
    val targetInfo: TargetInfo,
    /** The item's picture (e.g. the login page's banner); fullUrl is protocol-relative ("//host/path"). */
    val picturePath: PicturePath? = null,
    /** The item's title and link (a category banner's; the banner click reports them). */
    val title: String? = null,
    val link: String? = null,
    /** A product template's prices (the home page's product slots). */
    val price: BigDecimal? = null,
    val suggestPrice: BigDecimal? = null,
    /** The picture's size in pixels (0 when not given) and how a text link shows ("HighLight"). */
    val picHeight: Int = 0,
    val picWidth: Int = 0,
    val displayDef: String? = null,
) : Parcelable {

    /** A product template's sale page: its target's id. */
    val salePageId: String get() = targetInfo.targetId

    /** A BFF layout template (e.g. a category's banners): its target and its picture. */
    constructor(bff: com.torlanix.graphql.api.fragment.LayoutTemplateData) : this(
        targetInfo = TargetInfo(
            targetType = bff.targetInfo?.targetType,
            targetId = bff.targetInfo?.targetId ?: "",
            targetProperty = bff.targetInfo?.targetProperty,
        ),
        picturePath = bff.picturePath?.let { PicturePath(it.fullUrl) },
        title = bff.title,
        link = bff.link,
    )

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
