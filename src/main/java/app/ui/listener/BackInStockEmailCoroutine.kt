/*
 * Reads the stored guid, fetches notify settings from the helper's repo and saves them on the
 * helper, then branches. With a non-empty email it launches the over-limit check on the activity's
 * lifecycle scope; otherwise it shows the email dialog. Any throwable is caught and logged only
 * when logErrors is true.
 */
package app.ui.listener

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import app.errorhandling.ErrorHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackInStockEmailCoroutine(
   private val logErrors: Boolean,
   completion: Continuation<Unit>?,
   private val helper: BackInStockHelper,
   private val address: String,
   private val source: String
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      try {
         val guid = helper.userPreferences.getString("com.torlanix.app.guid")
         helper.notifySettings = helper.repo.getNotifySettings(guid)
         val emailItem = helper.notifySettings?.emailNotification
         val email = emailItem?.email
         if (email != null && email.length > 0) {
            // If the context is not an AppCompatActivity, nothing is launched and no dialog is
            // shown, even though an email exists.
            val activity = helper.context as? AppCompatActivity
            if (activity != null) {
               activity.lifecycleScope.launch(
                  block = CheckOverLimitContinuation(false, helper, address, source)
               )
            }
         } else {
            BackInStockHelper.showEmailDialog(helper, address, source)
         }
      } catch (throwable: Throwable) {
         if (logErrors) {
            ErrorHandler.handleError(throwable)
         }
      }
   }
}
