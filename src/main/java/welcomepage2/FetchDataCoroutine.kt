/*
 * Drives the welcome page's startup loading. It fetches the app state, stops with an exit-only
 * dialog when the app is not online, and otherwise launches thirteen IO task groups through
 * AsyncCollector, each built from a lambda over the view model. Two groups go through
 * awaitAllOrCancel, five go to hintWhenFail in two calls, and six are awaited directly. Afterwards
 * the first collected error is posted as status and refreshTrigger fires.
 */
package welcomepage2

import app.helper.AppFlags
import app.push.DynamicLinkParser
import app.resource.ActivityHolder
import app.resource.ExitAppOnClick
import app.resource.StringResources
import app.errorhandling.ErrorHandler
import app.util.AsyncCollector
import android.app.AlertDialog
import android.content.Intent
import errormapping.FailureResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import java.util.concurrent.CancellationException

class FetchDataCoroutine(
  private val logErrors: Boolean,
  private val viewModel: WelcomePageViewModel,
  private val dataSource: AppFlags,
  private val apiService: DynamicLinkParser,
  private val intent: Intent,
  private val activityHelper: ActivityHolder
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    try {
      val data=viewModel.repo.fetchAppState()
      // Any status other than exactly "online" shows a non-cancelable dialog whose only button
      // exits through ExitAppOnClick, and no task group is started.
      if (data.Status !="online") {
        val activity = activityHelper.activity
        AlertDialog.Builder(activity)
            .setMessage(data.OfflineMessage)
            .setPositiveButton(
                StringResources.ok,
                ExitAppOnClick(activityHelper)
            )
            .setTitle(StringResources.notice)
            .setCancelable(false)
            .show()
        return
      }
      viewModel.updateAppSetting()

      // The AWS group is launched and passed to hintWhenFail before the other groups are created.
      val awsTasks=AsyncCollector.collectedAsync(scope, Dispatchers.IO, false, AwsS3TasksLambda(viewModel))
      viewModel.hintWhenFail(awsTasks)

      val fetchAppResourcesTask=AsyncCollector.collectedAsync(scope, Dispatchers.IO, false, LanguageTaskLambda(viewModel))
      val abtestupdate =  AsyncCollector.collectedAsync(scope, Dispatchers.IO, false, AsyncCollectLambda(dataSource,viewModel))
      // This group and the list-and-settings group add a SupervisorJob to the context and pass
      // true, unlike the other groups.
      val getWelcomeData = AsyncCollector.collectedAsync(scope, Dispatchers.IO + SupervisorJob(), true, WelcomeDataTasksLambda(viewModel))
      val addTracking = AsyncCollector.collectedAsync(scope, Dispatchers.IO, false, RemoteConfigTaskCollector(viewModel))
      val firebaseMessging = AsyncCollector.collectedAsync(scope, Dispatchers.IO, false, ScopeCollectLambda(viewModel))
      val collectListAndSettingTask = AsyncCollector.collectedAsync(scope, Dispatchers.IO + SupervisorJob(), true, RegisterTaskCollector(viewModel))
      val eventsAndLinks = AsyncCollector.collectedAsync(scope, Dispatchers.IO, false, LinkTaskLambda(viewModel,intent,apiService))
      val retailStoreTask = AsyncCollector.collectedAsync(scope, Dispatchers.IO, false, RetailStoreTaskLambda(viewModel))
      val fetchMainPageCustomResourcesTask= AsyncCollector.collectedAsync(scope, Dispatchers.IO, false, ExecuteCustomUiLambda(viewModel))
      val checkEnableRecollectTask= AsyncCollector.collectedAsync(scope, Dispatchers.IO, false, CollapsingFactorCalculator(viewModel))
      val fetchRecommenderResources= AsyncCollector.collectedAsync(scope, Dispatchers.IO, false, ProductRecommendationCollector(viewModel))
      val fetchExcangeEntityData= AsyncCollector.collectedAsync(scope, Dispatchers.IO, false, CurrencyRateUpdateCollector(viewModel))


      // The two lists are joined with + so that a single awaitAllOrCancel call covers both groups.
      viewModel.awaitAllOrCancel(getWelcomeData+collectListAndSettingTask)
      viewModel.hintWhenFail(fetchAppResourcesTask+addTracking+firebaseMessging+checkEnableRecollectTask)
      (abtestupdate+eventsAndLinks+retailStoreTask+fetchMainPageCustomResourcesTask+fetchRecommenderResources+fetchExcangeEntityData).awaitAll()

      // Only the first collected error reaches status, and the rest are dropped when the list is
      // cleared.
      if (viewModel.errors.isNotEmpty()) {
        viewModel.status.postValue(viewModel.errors[0])
        viewModel.errors.clear()
      }
      viewModel.refreshTrigger.postValue(Unit)
    }catch (e:Throwable){
      if (logErrors){
        ErrorHandler.handleError(e)
      }
      // Cancellation is logged like any other throwable when logErrors is true, but it is not
      // posted as a failure.
      if (e !is CancellationException) viewModel.status.postValue(FailureResult.ApiFailure(e))
    }
  }
}
