/*
 * Lists three item kinds; the empty companion object allows companion extension functions.
 */
package app.caltelin

enum class CalteLinType {
    Maintenance, OSM, Marketing;

    companion object
}
