/*
 * Contract for a recommended info item's id, text, media links and type.
 */
package app.infomodule2

interface InfoModuleRecommend {
    val id: Int
    val title: String
    val publishedDate: String
    val imageUrl: String
    val subTitle: String
    val videoUrl: String
    val type: String
}
