package com.torlanix.cms

import androidx.fragment.app.Fragment
import app.cms.view.FragmentFactory2
import app.theme.ColorThemeManager

/**
 * The shop's CMS look as the welcome page last loaded it: theme colours and global styles by key.
 * Colour values (hex strings) go to ColorThemeManager's preferences, so every themed view reads
 * them; NyApp also installs an instance as AppContextHolder's home fragment helper.
 */
class CmsContext : FragmentFactory2 {

    private val data = HashMap<String, Any>()

    /** Merges [values] into the CMS data; a key given again replaces the earlier value. */
    fun updateData(values: Map<String, Any>) {
        synchronized(data) { data.putAll(values) }
        val theme = ColorThemeManager.getInstance()
        theme.preferences?.edit()?.apply {
            for ((key, value) in values) {
                if (value is String) putString(key, value)
            }
        }?.apply()
        values.keys.forEach { ColorThemeManager.colorCache.remove(it) }
    }

    fun getData(key: String): Any? = synchronized(data) { data[key] }

    /** The CMS home page needs no wrapper: the home fragment is shown as it is. */
    override fun createFragment(shopHomePageFragment: Fragment): Fragment = shopHomePageFragment

    companion object {
        @Volatile
        private var instance: CmsContext? = null

        @JvmStatic
        fun getInstance(): CmsContext =
            instance ?: synchronized(this) { instance ?: CmsContext().also { instance = it } }
    }
}
