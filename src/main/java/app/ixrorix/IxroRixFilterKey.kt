/*
 * String keys for the three list filters; filter input keys are matched against these values.
 */
package app.ixrorix

enum class IxroRixFilterKey(val value: String) {
    CoordinateGender("coordinateGender"),
    SecondaryId("secondaryId"),
    Height("height"),
}
