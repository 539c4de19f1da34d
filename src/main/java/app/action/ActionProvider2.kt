/*
 * Exposes a single ShowPxPayDialogAction that callers can read and invoke.
 */
package app.action

import app.telmetix.ShowPxPayDialogAction

interface ActionProvider2 {
    val action: ShowPxPayDialogAction
}
