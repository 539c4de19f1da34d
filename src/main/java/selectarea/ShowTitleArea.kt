/*
 * Carries an area name to show as the title.
 */
package selectarea

data class ShowTitleArea(val area: String)
