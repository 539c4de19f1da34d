package com.torlanix.base.views.appcompat

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.errorhandling.DisposableBag

/**
 * An action-bar page that runs Rx calls: its subscriptions go into [mCompositeDisposableHelper] and are disposed
 * when the page stops, as RetrofitActivity does with its own. [setActionBarCustomView] puts a view (a logo) in place
 * of the bar's title.
 */
open class RetrofitActionBarFragment : ActionBarFragment() {

    @JvmField
    val mCompositeDisposableHelper = DisposableBag()

    fun setActionBarCustomView(view: View) {
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
            customView = view
        }
    }

    override fun onStop() {
        super.onStop()
        mCompositeDisposableHelper.clearDisposables()
    }
}
