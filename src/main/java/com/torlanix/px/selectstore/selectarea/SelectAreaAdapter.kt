/*
 * Shows one list of buttons, either the cities pushed by the view model's cityAreas LiveData or
 * the areas handed to showAreas, and level picks which one getItemCount and onBindViewHolder read.
 * A tap passes the bound city or area back to the view model. Changing level alone does not
 * refresh the list, so callers set level first and then call showAreas or notify, so that the
 * count and the bound rows agree.
 */
package com.torlanix.px.selectstore.selectarea

import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import selectarea.ButtonViewHolder
import selectarea.SelectAreaViewModel
import app.resources.ColorRes2
import selectstore.location.AreaWrapper
import selectstore.location.CityAreaWrapper
import app.resource.DrawableIds

class SelectAreaAdapter(lifecycleOwner: LifecycleOwner, val viewModel: SelectAreaViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole on each cityAreas emission and never edited in place.
     */
    private var cities: List<CityAreaWrapper> = mutableListOf()
    var areas: List<AreaWrapper> = arrayListOf()

    enum class AreaLevel {
        City,
        Area,
    }

    /**
     * Changing this does not notify the adapter, so set it before showAreas so the refresh uses
     * the new level.
     */
    var level = AreaLevel.City

    /** The chosen city's areas, listed at [AreaLevel.Area] (SelectAreaFragment). */
    fun showAreas(list: List<AreaWrapper>) {
        // The copy keeps later changes to the caller's list out of the rows until the next notify.
        areas = ArrayList(list)
        notifyDataSetChanged()
    }

    init {
        // The observer is tied to lifecycleOwner, so LiveData stops delivering once that owner is
        // destroyed.
        viewModel.cityAreas.observe(lifecycleOwner) {
            this.cities = it
            notifyDataSetChanged()
        }
    }
    override fun getItemCount() = when (level) {
        SelectAreaAdapter.AreaLevel.City -> cities.size
        SelectAreaAdapter.AreaLevel.Area -> areas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which always returns a ButtonViewHolder, so
        // this cast holds.
        val buttonHolder = holder as ButtonViewHolder
        when (level) {
            AreaLevel.City -> {
                val city = cities[position]
                buttonHolder.button.text = city.name
                // itemView is the Button itself, so a tap anywhere on it selects the city.
                holder.itemView.setOnClickListener {
                    viewModel.selectCity(city)
                }
            }
            AreaLevel.Area -> {
                val area = areas[position]
                buttonHolder.button.text = area.name
                holder.itemView.setOnClickListener {
                    viewModel.selectArea(area)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Button(parent.context).apply {
            background = parent.context.getDrawable(DrawableIds.btn_city_area)
            setTextColor(ContextCompat.getColor(parent.context, ColorRes2.cms_color_black))
            // A null stateListAnimator drops the platform's press elevation animation, so only the
            // drawable's states show.
            stateListAnimator = null
        }.run {
            ButtonViewHolder(this)
        }
    }
}
