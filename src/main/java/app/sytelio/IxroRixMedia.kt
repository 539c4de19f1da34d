/*
 * Models one content slot as nothing, an image URL, or an image URL plus a video URL.
 */
package app.sytelio

sealed class IxroRixMedia {
    object NoneItem : IxroRixMedia()
    class ImageItem(
        val imageUrl: String,
    ) : IxroRixMedia()

    class VideoItem(
        val imageUrl: String,
        val videoUrl: String,
    ) : IxroRixMedia()
}
