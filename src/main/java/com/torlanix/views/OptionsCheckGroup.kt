package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.R

/**
 * The registration's opt-in box (the member agrees to receive the shop's news, as the registration setting asks) and
 * the warning shown under it when the member data is sent without it. [checkState] is what the member chose, with
 * the three option flags the registration-setting save sends (they follow the box); [updateViews] draws it.
 */
class OptionsCheckGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    class CheckState(
        var isChecked: Boolean = false,
        var firstChecked: Boolean = false,
        var secondChecked: Boolean = false,
        var thirdChecked: Boolean = false,
    )

    class Views(val checkBox: CheckBox, val warningView: TextView)

    /** The choice as it is sent with the member data. */
    class CheckedState(
        val isChecked: Boolean,
        val firstOption: Boolean,
        val secondOption: Boolean,
        val thirdOption: Boolean,
    )

    val checkState = CheckState()

    val views = Views(
        CheckBox(context).apply { setText(R.string.options_check_group_opt_in) },
        TextView(context).apply {
            setText(R.string.options_check_group_warning)
            visibility = View.GONE
        },
    )

    /** The notify option's own box, shown when that option is asked apart from the opt-in box ([setOption]). */
    val notifyCheckBox = CheckBox(context).apply {
        setText(R.string.options_check_group_notify)
        visibility = View.GONE
        setOnClickListener { checkState.secondChecked = isChecked }
    }

    /** The options the member may be asked apart from the opt-in box. */
    enum class OptionType { Notify }

    private val splitOptions = HashSet<OptionType>()

    val status: CheckedState
        get() = CheckedState(checkState.isChecked, checkState.firstChecked, checkState.secondChecked, checkState.thirdChecked)

    init {
        orientation = VERTICAL
        addView(views.checkBox)
        addView(views.warningView)
        addView(notifyCheckBox)
        views.checkBox.setOnClickListener {
            setDefaultChecked(!checkState.isChecked)
        }
    }

    /** Checks or clears the box and the options that follow it (a split-out option keeps its own box's state). */
    fun setDefaultChecked(checked: Boolean) {
        checkState.isChecked = checked
        checkState.firstChecked = checked
        if (OptionType.Notify !in splitOptions) checkState.secondChecked = checked
        checkState.thirdChecked = checked
        updateViews()
    }

    /**
     * Whether option [type] is asked apart from the opt-in box ([isSplit]): then it gets its own box (unchecked
     * until the member checks it) and no longer follows the opt-in box; else it follows the box.
     */
    fun setOption(type: OptionType, isSplit: Boolean) {
        if (isSplit) splitOptions.add(type) else splitOptions.remove(type)
        when (type) {
            OptionType.Notify -> {
                notifyCheckBox.visibility = if (isSplit) View.VISIBLE else View.GONE
                checkState.secondChecked = if (isSplit) notifyCheckBox.isChecked else checkState.isChecked
            }
        }
    }

    /** Draws the group again from [checkState], the options following the box (a split-out option keeps its own). */
    fun refresh() = setDefaultChecked(checkState.isChecked)

    fun updateViews() {
        views.checkBox.isChecked = checkState.isChecked
        // A checked box answers the warning.
        if (checkState.isChecked) {
            views.warningView.visibility = View.GONE
        }
    }
}
