/*
 * Two-hook contract a dialog calls on its action and on dismissal.
 */
package app.callback

interface DialogCallback {
	fun onAction()
	fun onDismiss()
}
