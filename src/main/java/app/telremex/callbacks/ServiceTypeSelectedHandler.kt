/*
 * Applies a ServiceType choice: syncs the drop-down, moves the pager to that type's page and
 * refetches categories. It then calls onServiceTypeChanged unless the fragment's skip flag is set.
 */
package app.telremex.callbacks

import androidx.viewpager2.widget.ViewPager2
import app.salepage.ServiceType
import com.torlanix.px.telremex.PxTelreMexMainFragment
import com.torlanix.px.telremex.data.ServicePageWrapper

class ServiceTypeSelectedHandler(
    private val f: PxTelreMexMainFragment,
    private val pager: ViewPager2,
    private val serviceList: List<ServicePageWrapper>
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val type = p1 as ServiceType

        f.binding.dropDown.selectServiceType(type)

        val index = serviceList.indexOfFirst { it.serviceType == type }
        pager.setCurrentItem(index, false)
        f.getViewModel().fetchCategoryList(f.getCategoryListParams(), type, false, false)

        // The skip flag is one-shot: it suppresses a single notification and is cleared here.
        if (f.skipServiceTypeChange) {
            f.skipServiceTypeChange = false
        } else {
            f.onServiceTypeChanged()
        }
    }
}
