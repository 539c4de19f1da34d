package app.sytelio

/**
 * The enum order (L, M, S, Origin) differs from the property order in IxroRixResizeImage.
 */
enum class ImageSize {
    L, M, S, Origin
}
