/*
 * Names the two district levels used by the store model: city and area.
 */
package app.store.model

enum class DistrictType {
    CITY,
    AREA,
}
