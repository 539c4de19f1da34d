/*
 * Declares a confirm callback and a cancel callback that an implementer must both supply.
 */
package app.brivanor.cardmanager

interface CardActionCallback {
    fun onConfirm()
    fun onCancel()
}
