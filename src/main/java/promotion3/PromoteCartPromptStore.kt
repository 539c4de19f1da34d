package promotion3

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate
import app.repo.PrefJsonDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class PromoteCartPromptStore(
    private val context: Context
) {

    /**
     * IDs of promotions whose dialog has already been checked, stored in shared preferences as JSON.
     */
    var checkedDialogPromotionIdList: List<Int> by run<PrefJsonDelegate<List<Int>>> {
        // Opened lazily, so preferences are first touched on the first read or write.
        val prefs: SharedPreferences by lazy {
            context.getSharedPreferences("com.torlanix.module.promotion.ui.v3.data.dialog.prefs", Context.MODE_PRIVATE)
        }
        // Gson needs the TypeToken to decode the stored JSON back into List<Int>.
        PrefJsonDelegate<List<Int>>(
            PrefDelegate(
                prefs,
                "com.torlanix.module.promotion.ui.v3.data.dialog.prefs.checked.dialog",
                Gson().toJson(emptyList<Int>())
            ),
            object : TypeToken<List<Int>>() {}.type
        )
    }

    /** [checkedDialogPromotionIdList] under the names the promotion page's presenter calls for the prompts shown. */
    fun getRecentPromptIds() = checkedDialogPromotionIdList
    fun setRecentPromptIds(ids: List<Int>) { checkedDialogPromotionIdList = ids }
}
