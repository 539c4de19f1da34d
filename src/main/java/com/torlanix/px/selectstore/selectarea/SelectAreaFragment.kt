package com.torlanix.px.selectstore.selectarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.lorrovia.MixedClickListener
import app.lorrovia.SettingClickListener
import app.resource.LayoutIds
import app.resource.ViewIds
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch
import selectarea.GridSpacingDecoration
import selectarea.RetailStoreAdapter
import selectarea.SelectAreaViewModel
import selectarea.ShowRetailStoreList
import selectarea.ShowTitleArea
import selectarea.ShowTitleCity
import selectarea.fetchCityAreaList
import selectarea.fetchRetailStoreListByArea
import selectstore.location.AreaWrapper

/**
 * The retail store picker's "by area" tab: the cities of the shop's stores
 * (StoreRepository.fetchCityAreaList), then a tapped city's areas, then a tapped area's stores
 * (StoreRepository.fetchRetailStoreByArea). The title shows the city and area chosen; tapping the
 * city goes back to the cities (MixedClickListener), tapping the area back to that city's areas
 * (SettingClickListener).
 */
class SelectAreaFragment : ActionBarFragment() {

    companion object {
        /** The tab's title in the picker (pribebex SelectStoreHandler). */
        @JvmField
        val AREA_TAB_TITLE = R.string.select_retail_store_tab_area

        /** The city part of the title goes back to the cities (MixedClickListener's other kinds). */
        private const val KIND_SHOW_CITIES = 4

        /** The area part of the title goes back to the areas (SettingClickListener's other kinds). */
        private const val KIND_SHOW_AREAS = 1
    }

    private val viewModel: SelectAreaViewModel by viewModels()

    private lateinit var areaAdapter: SelectAreaAdapter
    private lateinit var areaList: RecyclerView
    private lateinit var storeList: RecyclerView
    private lateinit var titleCity: TextView
    private lateinit var titleArea: TextView
    private lateinit var cityArrow: View
    private lateinit var areaArrow: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.retail_store_select_area_list_fragment, container, false)
        titleCity = root.findViewById(ViewIds.retail_store_select_area_title_city)
        titleArea = root.findViewById(ViewIds.retail_store_select_area_title_area)
        cityArrow = root.findViewById(ViewIds.retail_store_select_area_title_arrow_1)
        areaArrow = root.findViewById(ViewIds.retail_store_select_area_title_arrow_2)
        areaList = root.findViewById(ViewIds.retail_store_select_area_recycler_view)
        storeList = root.findViewById(ViewIds.retail_store_select_area_retail_store_list_recycler_view)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spacing = (8 * resources.displayMetrics.density).toInt()
        areaAdapter = SelectAreaAdapter(viewLifecycleOwner, viewModel)
        areaList.layoutManager = GridLayoutManager(requireContext(), 3)
        areaList.addItemDecoration(GridSpacingDecoration(spacing, spacing * 2))
        areaList.adapter = areaAdapter
        storeList.layoutManager = LinearLayoutManager(requireContext())
        storeList.adapter = RetailStoreAdapter(viewLifecycleOwner, viewModel)
        titleCity.setOnClickListener(MixedClickListener(this, KIND_SHOW_CITIES))
        titleArea.setOnClickListener(SettingClickListener(this, KIND_SHOW_AREAS))

        viewModel.cityTitleEvent.value.observe(viewLifecycleOwner) { titleCity.text = (it as ShowTitleCity).city }
        viewModel.areaTitleEvent.value.observe(viewLifecycleOwner) { titleArea.text = (it as ShowTitleArea).area }
        viewModel.cityListEvent.value.observe(viewLifecycleOwner) { areas ->
            @Suppress("UNCHECKED_CAST")
            areaAdapter.showAreas(areas as List<AreaWrapper>)
            showAreaLevel(SelectAreaAdapter.AreaLevel.Area)
        }
        viewModel.areaListEvent.value.observe(viewLifecycleOwner) { event ->
            showStores()
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.fetchRetailStoreListByArea((event as ShowRetailStoreList).areaId, false)
            }
        }
        showAreaLevel(SelectAreaAdapter.AreaLevel.City)
        viewLifecycleOwner.lifecycleScope.launch { viewModel.fetchCityAreaList(false) }
    }

    /**
     * Lists the cities, or the chosen city's areas; the title keeps only what is chosen above
     * that level.
     */
    fun showAreaLevel(level: SelectAreaAdapter.AreaLevel) {
        areaAdapter.level = level
        areaAdapter.notifyDataSetChanged()
        areaList.visibility = View.VISIBLE
        storeList.visibility = View.GONE
        val showCity = if (level == SelectAreaAdapter.AreaLevel.Area) View.VISIBLE else View.GONE
        titleCity.visibility = showCity
        cityArrow.visibility = showCity
        titleArea.visibility = View.GONE
        areaArrow.visibility = View.GONE
    }

    /** Lists the chosen area's stores under the city and area title. */
    private fun showStores() {
        areaList.visibility = View.GONE
        storeList.visibility = View.VISIBLE
        titleCity.visibility = View.VISIBLE
        cityArrow.visibility = View.VISIBLE
        titleArea.visibility = View.VISIBLE
        areaArrow.visibility = View.VISIBLE
    }
}
