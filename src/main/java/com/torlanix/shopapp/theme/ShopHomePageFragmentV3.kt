/*
 * Hosts a CmsView for the main page. onCreateView makes the view and its CmsPresenter, bound to
 * the view lifecycle's scope. onViewCreated forwards that lifecycle's events to the view and
 * starts the first load.
 */
package com.torlanix.shopapp.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import app.cms.view.CmsPresenter
import app.cms.view.CmsRepo
import app.cms.view.CmsView
import app.cms.view.PageType
import app.settings.AppConfig

/**
 * The main screen's home tab: the shop's CMS home page ("index"), loaded when the tab's view is
 * made and again on pull-down.
 */
class ShopHomePageFragmentV3 : Fragment() {

    lateinit var cmsView: CmsView
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cmsView = CmsView(inflater.context)
        // The presenter gets the application context rather than the activity, and the view
        // lifecycle's scope, so its coroutines are cancelled when the view is destroyed, not when
        // the fragment is.
        cmsView.presenter = CmsPresenter(
            inflater.context.applicationContext,
            cmsView,
            CmsRepo(AppConfig.minAppVersion),
            PageType.MainPage,
            "",
            viewLifecycleOwner.lifecycleScope,
        )
        return cmsView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> cmsView.onLifecycleEvent(event) })
        cmsView.refresh()
    }
}
