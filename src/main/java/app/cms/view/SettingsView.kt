/*
 * Declares callbacks through which a settings screen shows a message, a hint or a title.
 */
package app.cms.view

interface SettingsView {

    fun showMessage(message: String)

    fun showHint(hint: String)

    fun setTitle(title: String)
}
