package app.settings

/**
 * NONE is the fallback when the configured text size unit is missing or unrecognised.
 */
enum class TextSizeUnit {
    NONE,
    COSMED,
    FAMILY,
    PX;
    companion object
}
