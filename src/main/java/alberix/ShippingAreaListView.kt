/*
 * Lists shipping areas either per country (oversea mode) or per sub-area of one country (region
 * mode). setData turns ShippingAreaData into two ShippingDataWrapper lists on the presenter, picks
 * which list to show and asks the presenter to render it. Taps go from the adapter to onClick,
 * which either opens the region list or passes the row to AreaSelectHandler; that handler updates
 * the selected flags and calls the listener set through setOnSelectShippingAreaListener.
 */
package alberix

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import shippingdata.ShippingAreaData
import shippingdata.ShippingDataWrapper
import shippingdata.ShippingHintFlag
import shippingdata.ShippingListMode
import shoppingcart.R

class ShippingAreaListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal val adapter: ShippingAreaAdapter

    /**
     * Initialized before init runs, so it already exists when the adapter and its click callback
     * are created.
     */
    internal val presenter = AlbeRixPresenter(this)

    internal val title: TextView

    internal val switchText: TextView

    internal val hintContainer: ConstraintLayout

    private val hintText: TextView

    internal var onSelectListener: ((ShippingDataWrapper) -> Unit)? = null

    init {
        inflate(context, R.layout.shoppingcart_oversea_shipping_list_view, this)

        val recyclerView = findViewById<MaxHeightRecyclerView>(R.id.shipping_list_recyclerview)

        title = findViewById(R.id.shipping_list_title)
        switchText = findViewById(R.id.shipping_list_switch_text)
        hintContainer = findViewById(R.id.shipping_list_hint_container)
        hintText = findViewById(R.id.shipping_list_hint)

        // The bound reference routes every row tap through onClick below.
        adapter = ShippingAreaAdapter(::onClick)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        recyclerView.setMaxHeightDp(337.5f)
    }

    private fun onClick(it: ShippingDataWrapper) {
        val handler = AreaSelectHandler(this)

        when (presenter.mode) {
            ShippingListMode.Oversea -> {
                // Tapping the country whose sub-areas are loaded only marks that row and opens the
                // region list; the select listener is not called until a region is picked.
                if (
                    presenter.regionList.isNotEmpty() &&
                    it.countryId == presenter.regionList[0].countryId
                ) {
                    // 有分區，且點選到國家相同，則先切換顯示分區選單
                    presenter.overseaList.forEach { area ->
                        area.selected = false
                    }
                    it.selected = true
                    presenter.showRegionList()
                } else {
                    handler(it)
                }
            }

            ShippingListMode.Region ->
                handler(it)
        }
    }

    /**
     * 設定要呈現的配送區域列表
     */
    fun setData(data: ShippingAreaData) {
        val areaList = data.areaList
        val subAreaList = data.subAreaList
        val selectedArea = data.selectedArea

        // isFreeItemSelected is true when the selected area is one of the sub-areas; a null
        // selection compares with -1L. In that case every oversea row of the same country is
        // marked selected, otherwise a row is selected only when both id and deliveryTypeId match.
        presenter.overseaList = subAreaList
            .any { subArea -> subArea.id == (selectedArea?.id ?: -1L) }
            .let { isFreeItemSelected ->
                areaList.map { area ->
                    val name = when {
                        // Rows flagged isDisplayDeliveryType get the delivery type appended, e.g.
                        // name A with type Air gives A(Air); a null name becomes an empty string.
                        area?.isDisplayDeliveryType == true -> {
                            "${area.name ?: ""}(${area.deliveryTypeName})"
                        }

                        area != null -> {
                            area.name
                        }

                        else -> {
                            null
                        }
                    } ?: ""

                    ShippingDataWrapper(
                        displayName = name,
                        id = area.id ?: 0L,
                        name = area.name ?: "",
                        countryId = area.countryId,
                        countryName = area.countryName ?: "",
                        deliveryTypeId = area.deliveryTypeId,
                        selected = if (isFreeItemSelected) {
                            // 現在要展示的國家和已選取的國家相同
                            selectedArea != null && selectedArea.countryId == area.countryId
                        } else {
                            selectedArea?.id == area.id && selectedArea?.deliveryTypeId == area.deliveryTypeId
                        }
                    )
                }
            }

        // Country name for region rows: the name of the first area sharing the first sub-area's
        // countryId, else the selected area's countryName, else an empty string.
        val area = areaList.firstOrNull { option ->
            subAreaList.firstOrNull()?.let { subArea ->
                option?.countryId == subArea.countryId
            } == true
        }?.name ?: selectedArea?.countryName ?: ""

        // Region rows are selected by id alone, and all of them carry the country name found
        // above.
        presenter.regionList = subAreaList.map {
            ShippingDataWrapper(
                displayName = it.name ?: "",
                id = it.id ?: 0L,
                name = it.name ?: "",
                countryId = it.countryId,
                countryName = area,
                deliveryTypeId = it.deliveryTypeId,
                selected = selectedArea?.id == it.id
            )
        }
        presenter.hasRegionSelection = data.hasRegionSelection
        presenter.hasSubAreaSelection = data.hasSubAreaSelection
        presenter.hintNeeded = data.hintNeeded

        // Only the first selected oversea row decides which list is shown below.
        val overseaSelectedItem = presenter.overseaList.firstOrNull { it.selected }

        // 有分區時，未選國家或選到分區所屬國家則顯示分區選單
        if (presenter.regionList.isNotEmpty()) {
            if (overseaSelectedItem == null) {
                presenter.showRegionList()
                return
            }

            val firstRegion = presenter.regionList.firstOrNull()

            if (overseaSelectedItem.countryId == firstRegion?.countryId) {
                presenter.showRegionList()
                return
            }
        }

        // Otherwise the oversea list is shown whenever it has rows.
        if (
            presenter.overseaList.isNotEmpty()
        ) {
            // If both lists are empty, neither show method runs and no render is requested.
            presenter.showOverseaList()
        }
    }

    fun setOnSelectShippingAreaListener(listener: ((ShippingDataWrapper) -> Unit)) {
        onSelectListener = listener
    }

    fun setShippingAreaHint(hintFlag: ShippingHintFlag) {
        // Only OnlySomeArea is handled: it makes the container visible and sets the hint text,
        // while showOverseaList is what hides it.
        hintContainer.visaHint(hintFlag)
    }

    private fun ConstraintLayout.visaHint(hintFlag: ShippingHintFlag) {
        when (hintFlag) {
            // 顯示限制配送區域的提示
            ShippingHintFlag.OnlySomeArea -> {
                visibility = VISIBLE
                val text = context.getString(R.string.shoppingcart_hint_overweight_only_some_regions)
                hintText.text = text
            }
        }
    }

    /**
     * Applies a final pick: clears the selected flag on every row now in the adapter, marks the
     * tapped row and passes it to the listener, if one is set.
     */
    class AreaSelectHandler(private val view: ShippingAreaListView) {

        operator fun invoke(it: ShippingDataWrapper) {
            view.adapter.items.forEach { area ->
                area.selected = false
            }
            it.selected = true

            when (view.presenter.mode) {
                ShippingListMode.Oversea ->
                    view.onSelectListener?.invoke(it)

                ShippingListMode.Region ->
                    view.onSelectListener?.invoke(it)
            }
        }
    }
}
