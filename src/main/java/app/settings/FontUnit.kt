/*
 * Values AppConfig's FontUnitInit picks from a lowercase name; NONE for any other.
 */
package app.settings

enum class FontUnit {
    NONE,
    FAMILY,
    PX;

    companion object
}
