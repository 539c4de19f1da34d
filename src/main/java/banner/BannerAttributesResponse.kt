package banner

import cms.attribute.SpaceInfo
import cms.attribute.TitleInfo
import com.google.gson.annotations.SerializedName

/**
 * The attributes every CMS banner module (BannerA to BannerF) carries: its title, spacing and
 * pictures. The modules differ in how they lay the pictures out (a carousel, one column, two,
 * three ... columns), which the module type decides.
 */
data class BannerAttributesResponse(
    @SerializedName("isFirstView") val isFirstView: Boolean? = null,
    @SerializedName("title") val title: TitleInfo? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfo? = null,
    @SerializedName("materialList") val materialList: List<CarouselMaterial>? = null,
)

// The names the module mapper reads each banner module's attributes under.
typealias BannerAAttributesResponse = BannerAttributesResponse
typealias BannerBAttributesResponse = BannerAttributesResponse
typealias CmsAdapter = BannerAttributesResponse
typealias CartQtyResult = BannerAttributesResponse
typealias BrandListFragmentRouteSpec = BannerAttributesResponse
typealias BrandTelreMexActivityRouteSpec = BannerAttributesResponse
