/*
 * Declares what a CMS page screen exposes: bulk or single-position module updates, loading and
 * message display, title and header setters, and an optional view-state observable.
 */
package app.cms.view

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData

interface CmsPageView {
    fun onDataChanged()

    fun setModules(cmsModuleWrappers: List<CmsModuleWrapper<*>>)

    fun setModule(position: Int, cmsModuleWrapper: CmsModuleWrapper<*>)

    @MainThread
    fun clearModules()

    @MainThread
    fun showLoading()

    /**
     * Unlike the other thread-annotated methods, this one is marked for calls from a worker
     * thread.
     */
    @WorkerThread
    fun showWorkerMessage(message: String)

    @MainThread
    fun setTitle(title: String)

    @MainThread
    fun setPageDesc(desc: String)

    @MainThread
    fun setTopMsgView(data: TopMessageData)

    fun setupMemberCollectionIds(ids: List<String>?)

    /**
     * May be null, so callers must check it before adding observers.
     */
    val viewStateObservable: ViewStateObservable?

    fun showToast(string: String)
    fun refresh()
}
