/*
 * Shows a group of radio buttons, one per IxroRixFilter, and tracks which filter is chosen.
 * populateFilters rebuilds the buttons and checks a starting one through setDefaultSelectedItem. A
 * tap then goes through clickListener, which updates the shared defaultSelectedItem and passes the
 * filter to the listener set by setItemClickListener. getDefaultSelectedItem reads that same
 * field.
 */
package com.torlanix.ixrorix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.torlanix.ixrorix.order.SearchDropdownView
import ixrorix.filter.RadioGroupProvider
import ixrorix.filter.IxroRixRadioButton
import app.resource.LayoutIds
import app.resource.StyleIds
import searchdropdown.SearchDropdownAction
import searchdropdown.SearchDropdownItem
import app.sytelio.IxroRixFilter
import app.ixrorix.ItemSelectionListener

class IxroRixFilterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0),
    SearchDropdownItem, SearchDropdownAction {

    /**
     * The layout is attached to this view, so the radio group that radioGroup looks up lives
     * inside this LinearLayout.
     */
    val inflatedView = LayoutInflater.from(context).inflate(LayoutIds.search_order_layout, this, true)
    private val radioGroup: RadioGroup by lazy(RadioGroupProvider(this))
    /**
     * This is null until a button is checked by populateFilters or tapped. getDefaultSelectedItem
     * hides that null from callers.
     */
    private var defaultSelectedItem: IxroRixFilter? = null

    override fun onFilterConfirm() { }

    private fun setDefaultSelectedItem(position: Int?) {
        if (radioGroup.childCount == 0) return
        // A null position means the first button. getChildAt returns null for an index past the
        // last child, so the nullable cast then checks nothing and keeps the old selection.
        val selectedButton = radioGroup.getChildAt(position ?: 0) as IxroRixRadioButton?
        defaultSelectedItem = selectedButton?.getData()
        selectedButton?.isChecked = true
    }

    override fun onFilterReset() {}

    /**
     * Adds one radio button per filter and checks the one matching [selectedFilter], or the first one.
     */
    fun populateFilters(filter: List<IxroRixFilter>, selectedFilter: IxroRixFilter?) {
        // The buttons of an earlier call go first, so a second call does not add a second set.
        radioGroup.removeAllViews()
        filter.forEach { filterItem ->
            radioGroup.addView(
                IxroRixRadioButton(context, StyleIds.OrderRadioButtonStyle).apply {
                    setData(filterItem)
                    setButtonText(filterItem.displayValue ?: "")
                    setOnClickListener(clickListener)
                }
            )
        }
        // Filters match on data, not on identity. For example, with filters [A, B, C] and
        // selected.data equal to B.data, the index is 1 and B is checked. With no match, or with
        // no selectedFilter, the index is null and the first button is checked.
        setDefaultSelectedItem(selectedFilter?.let { selected -> filter.withIndex().find { it.value.data == selected.data }?.index })
    }

    var clickListener: OnClickListener = OnClickListener { view ->
        (view as? IxroRixRadioButton)?.getData()?.let { filterItem ->
            defaultSelectedItem = filterItem
            // The listener is optional. Without it the tap still updates defaultSelectedItem.
            itemListener?.onItemClick(filterItem)
        }
    }

    fun getDefaultSelectedItem(): IxroRixFilter {
        // When nothing has been selected, callers get a new default IxroRixFilter rather than
        // null.
        return defaultSelectedItem ?: IxroRixFilter()
    }

    override fun setISearchDropdownView(dropdownView: SearchDropdownView?) {
        searchDropdownView = dropdownView
    }

    private var searchDropdownView: SearchDropdownView? = null
    private var itemListener: ItemSelectionListener? = null
    fun setItemClickListener(listener: ItemSelectionListener) {
        itemListener = listener
    }
}
