package com.torlanix.settings.referee

import app.notify.EmailNotifyPrefs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.referee.RefereeInsert
import io.reactivex.disposables.CompositeDisposable

/** What the two referee pages (the store list and a store's employees) share: the settings a bound referee is kept in, the binding's answer and its calls. */
abstract class RefereeBindingFragment : ActionBarFragment() {

    /** The device's referee settings (the bound store and name, whether a referee is bound). */
    val settings: EmailNotifyPrefs by lazy { EmailNotifyPrefs(requireContext()) }

    /** The answer of the last binding (the referee that stands). */
    var refereeInsert: RefereeInsert? = null

    /** The binding calls running for this page, disposed with it. */
    val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
