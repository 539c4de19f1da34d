package category.viewholder

import com.torlanix.data.model.layout.LayoutTemplateData

internal class LayoutImageItem(
    val data: LayoutTemplateData,
    val position: Int
) : CarouselContent<LayoutTemplateData> {

    /**
     * View-type code 1, distinct from the other carousel items' codes.
     */
    /** The banner's layout data under the name the banner click reads. */
    val layoutData: LayoutTemplateData get() = data

    override val type: Int
        get() = 1

    // use the full-size image path
    val fullImageUrl = (data
        .picturePath
        ?.fullUrl)
        .orEmpty()
        .replace("/t/", "/o/")
}
