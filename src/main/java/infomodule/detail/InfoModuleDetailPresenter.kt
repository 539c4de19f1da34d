package infomodule.detail

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher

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
}
