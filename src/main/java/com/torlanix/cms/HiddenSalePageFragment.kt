package com.torlanix.cms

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
 * A CMS hidden sale page by its code ("HiddenSalePageHashCode", AppNavigator.buildHiddenSalePage),
 * opened in the content holder: the CMS page of type [PageType.HiddenPage], named after its title.
 * [viewModel]'s reload loads it again (the retry of app.resource.SwitchClickListener).
 */
class HiddenSalePageFragment : Fragment() {

    lateinit var mCmsView: CmsView
        private set

    val viewModel = PageLoader()

    /** Loads the page again. */
    inner class PageLoader {
        fun reload() = mCmsView.refresh()
    }

    private val pageCode: String get() = arguments?.getString("HiddenSalePageHashCode").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mCmsView = CmsView(inflater.context)
        mCmsView.presenter = CmsPresenter(
            inflater.context.applicationContext,
            mCmsView,
            CmsRepo(AppConfig.minAppVersion),
            PageType.HiddenPage,
            pageCode,
            viewLifecycleOwner.lifecycleScope,
        )
        mCmsView.onTitleChanged = { title -> activity?.title = title }
        return mCmsView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> mCmsView.onLifecycleEvent(event) })
        mCmsView.refresh()
    }
}
