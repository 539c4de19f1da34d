/*
 * RxJava Action used as a doFinally hook that refreshes the owner's dropdown state.
 */
package app.dialog2

import io.reactivex.functions.Action

class CountryFetchDoneAction(private val owner: PhoneNumberInputPresenter) : Action {

    override fun run() {
        owner.updateDropdownState()
    }
}
