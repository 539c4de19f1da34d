/*
 * Reacts to the referee lookup result by inserting or removing an ExpandableItem referrer row in
 * the page view model's navigation menu list. The list held by navMenuItems is modified in place
 * rather than replaced with a new value.
 */
package app.navigation2

import app.navitem.ExpandableItem
import app.settings.AppConfig
import app.sidebar.SidebarRepo
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment

class SidebarVisibilityListener(private val viewModel: NavigationPageViewModel) : SidebarRepo.RefereeCallback {

    override fun onRefereeResult(isGetReferrer: Boolean) {

        var langIndex = 0
        var currencyIndex = 0
        if (isGetReferrer) {
            // Insertion happens only when a list exists and holds no ExpandableItem yet, so
            // repeated positive callbacks do not add a second row.
            viewModel.navMenuItems.value?.takeIf { items -> items.none { item -> item is ExpandableItem } }
                ?.apply {
                    // position starts at the list size, loses one if a language entry is found,
                    // one if a currency entry is found, and one more below. For example, six items
                    // with both entries give index 3, and six with neither give 5.
                    var position = size

                    run {
                        forEachIndexed { index, item ->
                            if (SwitchLangFragment::class.java.name == item.navigateName) {
                                if (langIndex != -1) {
                                    position -= 1
                                }
                                // Leaves the scan at the first matching entry, so each entry
                                // lowers position at most once.
                                return@run
                            }

                            langIndex++
                        }
                    }

                    run {
                        forEachIndexed { index, item ->
                            if (SwitchCurrencyFragment::class.java.name == item.navigateName) {
                                if (currencyIndex != -1) {
                                    position -= 1
                                }
                                return@run
                            }

                            currencyIndex++
                        }
                    }

                    val index: Int =  1.let { position -= it; position }
                    ExpandableItem().apply {
                        label = ""
                        val code: String = AppConfig.getReferrerCode()
                        // A blank referrer code leaves the label empty (the row shows the generic referee title).
                        if (code.isNotBlank()) {
                            label = code
                        }
                    }.also {
                        add(index, it)
                    }
                }

        } else {
            // A false result removes the first ExpandableItem, if the list has one.
            val referrerItemIndex = viewModel.navMenuItems.value?.indexOfFirst { item -> item is ExpandableItem } ?: -1
            if (referrerItemIndex >= 0) {
                viewModel.navMenuItems.value?.removeAt(referrerItemIndex)
            }
        }
    }
}
