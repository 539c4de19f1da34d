package app.helper

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import favorite.FavoriteData

/**
 * The shopper's favourite (traced) sale pages as the app holds them for the process: the trace
 * list puts the count here, and the bars' favourite badge shows it.
 */
class NyProgressDialog(private val context: Context?) {

    /** The stored favourites (one entry per traced sale page). */
    val preferences: SharedPreferences
        get() = context!!.getSharedPreferences("com.torlanix.preference.favorite", Context.MODE_PRIVATE)

    /** The favourites a login brought (one item per traced sale page): the badges show their count. */
    fun setItems(items: List<*>) {
        favoriteCount.postValue(items.size)
    }

    /** The stored favourites' sale page ids. */
    val ids: Set<String>
        get() = preferences.all.keys

    /** Stores a sale page as a favourite and updates the badges' count. */
    fun add(salePageId: Int) {
        preferences.edit().putBoolean(salePageId.toString(), true).apply()
        refresh()
    }

    /** [add] under the name the favourite button's AddFavoriteCoroutine calls. */
    fun addProduct(salePageId: Int) = add(salePageId)

    /** Takes a sale page off the stored favourites and updates the badges' count (RemoveFavoriteCoroutine). */
    fun removeProduct(salePageId: Int) {
        preferences.edit().remove(salePageId.toString()).apply()
        refresh()
    }

    /**
     * The member's favourites as the trace list has them (loaded, or left after a delete): they
     * replace the stored ones, and the badges show their count.
     */
    fun show(items: List<FavoriteData>) {
        preferences.edit().clear().apply {
            items.forEach { item -> item.salePageId?.let { putBoolean(it.toString(), true) } }
        }.apply()
        refresh()
    }

    /** As [show]; no list (the query gave none) leaves the stored favourites. */
    fun update(items: List<FavoriteData>?) {
        items?.let(::show)
    }

    /** Sets the badges' count to the stored favourites' number. */
    fun refresh() {
        favoriteCount.postValue(preferences.all.size)
    }

    /** Forgets the favourites count (sign-out): the badges show none. */
    fun clear() {
        favoriteCount.postValue(0)
    }

    companion object {
        private val favoriteCount = MutableLiveData<Int>()

        @JvmStatic
        fun getLiveData(): LiveData<Int> = favoriteCount
    }
}
