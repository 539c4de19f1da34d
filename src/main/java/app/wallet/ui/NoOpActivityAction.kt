/*
 * Shared action that receives an activity and does nothing, usable as a default handler.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

class NoOpActivityAction private constructor() : (FragmentActivity) -> Unit {
    companion object {
        val instance: NoOpActivityAction = NoOpActivityAction()
    }

    override fun invoke(it: FragmentActivity) {
    }
}
