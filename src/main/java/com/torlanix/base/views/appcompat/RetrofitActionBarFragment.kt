package com.torlanix.base.views.appcompat

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.errorhandling.DisposableBag
import io.reactivex.disposables.Disposable

/**
 * An action-bar page that runs Rx calls: its subscriptions go into [mCompositeDisposableHelper] and are disposed
 * when the page stops, as RetrofitActivity does with its own. [setActionBarCustomView] puts a view (a logo) in place
 * of the bar's title; [setActionBarTitle2] sets the bar's title, [trackScreenName] reports the page's screen name.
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

    fun addSubscription(disposable: Disposable) = mCompositeDisposableHelper.addDisposable(disposable)

    fun setActionBarTitle2(title: String?) = setActionBarTitle(title)

    fun trackScreenName(screenName: String) = sendGaScreenName(screenName)

    override fun onStop() {
        super.onStop()
        mCompositeDisposableHelper.clearDisposables()
    }
}
