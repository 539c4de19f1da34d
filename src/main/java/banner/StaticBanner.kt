package banner

import com.google.gson.annotations.SerializedName

/** A CMS header's fixed banner: its pictures. */
data class StaticBanner(
    @SerializedName("materialList") val materialList: List<CarouselMaterial>? = null,
)
