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
 * A CMS custom page by its code ("CustomPageHashCode"): a /page/{code} link opened in the content
 * holder, or a tab of the main screen or of the home page. On its own the page names the screen
 * after its title; as a tab it leaves the title to the screen.
 */
class CustomPageFragment : Fragment() {

    lateinit var mCmsView: CmsView
        private set

    private val pageCode: String get() = arguments?.getString(ARG_PAGE_CODE).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mCmsView = CmsView(inflater.context)
        mCmsView.adapter.pageId = pageCode
        mCmsView.presenter = CmsPresenter(
            inflater.context.applicationContext,
            mCmsView,
            CmsRepo(AppConfig.minAppVersion),
            PageType.CustomPage,
            pageCode,
            viewLifecycleOwner.lifecycleScope,
        )
        if (arguments?.containsKey(ARG_IS_TAB) != true) {
            mCmsView.onTitleChanged = { title -> activity?.title = title }
        }
        return mCmsView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> mCmsView.onLifecycleEvent(event) })
        mCmsView.refresh()
    }

    companion object {
        private const val ARG_PAGE_CODE = "CustomPageHashCode"
        private const val ARG_IS_TAB = "CustomPageIsHomeTab"

        /** The request code of the page's dialogs (CustomPageClickListener reads it). */
        @JvmField
        var requestCode: Int = 0

        /**
         * The page [pageCode] as a tab: [isHomeTab] for a tab of the home page, false for a tab of
         * the main screen.
         */
        @JvmStatic
        fun newInstance(pageCode: String?, isHomeTab: Boolean): CustomPageFragment =
            CustomPageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PAGE_CODE, pageCode)
                    putBoolean(ARG_IS_TAB, isHomeTab)
                }
            }
    }
}
