package app.cms.view

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.bundle.CmsStabilityMarker
import app.member.MemberStore
import app.membercard.CateringReservationOrderModuleDataUpdater
import app.membercard.MemberCardModuleDataUpdater
import cms.module.CmsModuleItem
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads a CMS page into its view: the whole page first (header and the first run of center
 * modules), then, as the list nears its end, the next runs of center modules until the page's
 * paging has no next index. The member card and catering reservation order modules fill their
 * rows themselves (MemberCardModuleDataUpdater, CateringReservationOrderModuleDataUpdater), page
 * observers that the page's rows, its lifecycle and their own fetches drive.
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
    private var memberCard: MemberCardModuleDataUpdater? = null
    private var cateringOrders: CateringReservationOrderModuleDataUpdater? = null

    /** Loads the page again from its start. */
    override fun load() {
        job?.cancel()
        view.showLoading()
        job = scope.launch {
            try {
                val page = repo.queryWithHeader(pageType, pageId)
                rows.clear()
                newModuleUpdaters()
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
        updateModules(page.moduleResponses)
    }

    /** A whole load starts the module updaters afresh, in place of the last load's (whose polling stops). */
    private fun newModuleUpdaters() {
        cateringOrders?.onLifecycleEvent(Lifecycle.Event.ON_STOP)
        view.viewStateObservable?.observers?.removeAll(listOfNotNull(memberCard, cateringOrders).toSet())
        val replace = ReplaceModulesAction(this)
        memberCard = MemberCardModuleDataUpdater(MemberStore(context), CmsStabilityMarker()) { indices, cards -> replace(indices, cards.filterNotNull()) }.also {
            view.viewStateObservable?.addObserver(it)
        }
        cateringOrders = CateringReservationOrderModuleDataUpdater(repo, replace).also {
            view.viewStateObservable?.addObserver(it)
        }
    }

    /** Hands the member card and catering reservation order modules to their updaters, which fill their rows. */
    private fun updateModules(modules: List<CmsModuleItem<*, *>>) {
        val memberCardModules = modules.filter { it.type == CmsModuleEnum.MemberCard }
        val cateringModules = modules.filter { it.type == CmsModuleEnum.CateringReservationOrders }
        memberCardModules.forEach { memberCard?.addModuleResponse(it) }
        cateringModules.forEach { cateringOrders?.addModuleResponse(it) }
        if (memberCardModules.isNotEmpty()) memberCard?.updateData()
        if (cateringModules.isNotEmpty()) cateringOrders?.refreshData()
    }
}
