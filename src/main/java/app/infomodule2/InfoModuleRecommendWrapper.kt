/*
 * Immutable value implementing InfoModuleRecommend, with every field defaulting to zero or an
 * empty string so an instance can be built from any subset of arguments.
 */
package app.infomodule2

data class InfoModuleRecommendWrapper(
    override val id: Int = 0,
    override val title: String = "",
    override val subTitle: String = "",
    override val publishedDate: String = "",
    override val type: String = "",
    override val videoUrl: String = "",
    override val imageUrl: String = ""
) : InfoModuleRecommend {

    // id is listed last in the textual form and hash
    override fun toString(): String =
        "InfoModuleRecommendWrapper(title=$title, subTitle=$subTitle, publishedDate=$publishedDate, type=$type, videoUrl=$videoUrl, imageUrl=$imageUrl, id=$id)"

    /**
     * Uses the same seven fields that the generated equals compares, multiplying by 31 before
     * adding each next hash, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + subTitle.hashCode()
        result = result * 31 + publishedDate.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + videoUrl.hashCode()
        result = result * 31 + imageUrl.hashCode()
        return result * 31 + id.hashCode()
    }
}
