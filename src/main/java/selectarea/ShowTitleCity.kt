/*
 * Carries a city name to show as the title.
 */
package selectarea

data class ShowTitleCity(val city: String)
