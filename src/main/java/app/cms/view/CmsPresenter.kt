package app.cms.view

import android.content.Context
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads a CMS page into its view: the whole page first (header and the first run of center
 * modules), then, as the list nears its end, the next runs of center modules until the page's
 * paging has no next index.
 */
class CmsPresenter(
    private val context: Context,
    val view: CmsPageView,
    private val repo: CmsRepo,
    private val pageType: PageType,
    private val pageId: String,
    private val scope: CoroutineScope,
) : CmsView.Presenter {
    private val rows = ArrayList<CmsModuleWrapper<*>>()
    private var nextIndex = -1
    private var job: Job? = null

    /** Loads the page again from its start. */
    override fun load() {
        job?.cancel()
        view.showLoading()
        job = scope.launch {
            try {
                val page = repo.queryWithHeader(pageType, pageId)
                rows.clear()
                show(page)
                page.topMessageData?.let { view.setTopMsgView(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                view.showWorkerMessage(CmsView.errorMessage(context, e))
            }
        }
    }

    /** Loads the next run of center modules, when there is one and no load is running. */
    override fun loadMore() {
        if (nextIndex < 0 || job?.isActive == true) return
        val index = nextIndex
        job = scope.launch {
            try {
                show(repo.queryOnlyCenter(index, pageType, pageId))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                view.showToast(CmsView.errorMessage(context, e))
            }
        }
    }

    private fun show(page: CmsRepo.DataWrapper) {
        nextIndex = page.nextIndex
        rows.addAll(CmsModuleParser.parse(page.moduleResponses, page.imageRoutePath))
        view.setModules(ArrayList(rows))
        page.pageTitle?.let { view.setTitle(it) }
        page.pageDesc?.let { view.setPageDesc(it) }
        view.onDataChanged()
    }
}
