package shoppingcart

import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * The cart screen waiting for the member's selected retail store
 * (TelmeTixStoreHelper.fetchMemberLocation): when the lookup ends, either way, [progressBar] is
 * hidden and the cart page is opened from [activity].
 */
class ShoppingCartRetailStoreCallback(val activity: FragmentActivity, val progressBar: View)
