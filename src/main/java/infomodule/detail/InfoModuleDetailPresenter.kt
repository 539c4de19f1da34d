package infomodule.detail

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import v2.ContentType

class InfoModuleDetailPresenter(val mRepo: InfoModuleDetailRepo) {
    /**
     * View is nullable, and callers use safe calls, so updates are skipped while it is detached.
     */
    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    var view: ListView? = null
    var scope: CoroutineScope? = null
    /**
     * Created once per presenter, so cancelling it ends every coroutine tied to it.
     */
    val job: CompletableJob = Job()

    /** Attaches the page: its fetches run on the main dispatcher under [job]. */
    fun setUpPresenter(view: ListView) {
        this.view = view
        scope = CoroutineScope(mainDispatcher + job)
    }

    /** Loads the detail of the given type and id into the view (FetchDataByTypeCoroutine). */
    fun fetchData(contentType: ContentType?, id: Int) {
        scope?.launch { FetchDataByTypeCoroutine(this@InfoModuleDetailPresenter, true, contentType, id).fetchDataByType() }
    }

    /** Detaches the page and cancels its fetches. */
    fun clean() {
        job.cancel()
        view = null
    }
}
