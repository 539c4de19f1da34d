/*
 * Edits how many times a regular order repeats. bind stores the upper limit and the shared
 * LiveData, then observes that LiveData to write the number into the field. Depending on whether
 * the value is in range, it shows or hides the alarm text through a layout-change notification on
 * a parent. A text watcher feeds typed input back, and its pendingReset flag lets one observed
 * update skip the rewrite. The keyboard is hidden when the view detaches or stops being visible.
 */
package com.torlanix.product.sku

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import ui.layoutchange.LayoutChangeUtils.findLayoutChangeParent
import ui.layoutchange.LayoutChangeUtils.notifyLayoutChange
import app.livedata.NonNullMutableLiveData
import app.resource.LayoutIds
import app.resource.ViewIds
import app.product.sku.ObserverFunctionAdapter
import app.product.sku.RegularOrderAlarmTextLambda
import app.product.sku.RegularOrderTimesHideLambda
import app.product.sku.RegularOrderTimesTextWatcher
import app.util.findViewByView
import util.hideKeyboard

class RegularOrderTimesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val periodTimesEditText by findViewByView<EditText>(ViewIds.sku_regular_order_times_edit_text, this)

    private val alarmText by findViewByView<TextView>(ViewIds.sku_regular_order_period_times_alarm, this)

    private val textWatcher = RegularOrderTimesTextWatcher(this)

    /**
     * Assigned only in bind, so it must not be read before bind runs.
     */
    internal lateinit var periodTimes: NonNullMutableLiveData<Int>

    /** The alarm text under the field (the app.product.sku lambdas show and fill it). */
    internal val alarmTextView: TextView get() = alarmText

    /** The times field (the app.product.sku text watcher reads it). */
    internal val editTextView: EditText get() = periodTimesEditText

    /**
     * A value of 0 means no upper limit, as the range check in the observer shows.
     */
    private var maxTimes: Int = 0

    init {
        inflate(context, LayoutIds.sku_regular_order_times_layout, this)
    }

    fun bind(lifecycleOwner: LifecycleOwner, maxTimes: Int, periodTimes: NonNullMutableLiveData<Int>) {
        this.maxTimes = maxTimes
        this.periodTimes = periodTimes
        periodTimes.observe(
            lifecycleOwner,
            ObserverFunctionAdapter { p1: Any? ->
                val periodTime = p1 as Int?
                // The watcher is paused while the text is set from the observed value.
                textWatcher.enabled = false
                // When the watcher has flagged a pending reset, this update only clears the flag
                // and leaves the field text and the alarm untouched.
                if (this@RegularOrderTimesLayout.textWatcher.pendingReset) {
                    this@RegularOrderTimesLayout.textWatcher.pendingReset = false
                } else {
                    periodTimesEditText.setText(periodTime.toString())
                    // A value is out of range when it is below 2 or, if a limit is set, above that
                    // limit. With maxTimes 12, values 1 and 13 show the alarm and 2 through 12
                    // hide it; with maxTimes 0, only values below 2 alarm. The !! throws if the
                    // observed value is null.
                    if (periodTime!! < 2 ||
                        (this@RegularOrderTimesLayout.maxTimes != 0 && periodTime > this@RegularOrderTimesLayout.maxTimes)
                    ) {
                        // Showing and hiding go through the nearest layout-change parent instead
                        // of setting visibility directly on this view.
                        findLayoutChangeParent(this@RegularOrderTimesLayout).run {
                            notifyLayoutChange(
                                this,
                                RegularOrderAlarmTextLambda(
                                    this@RegularOrderTimesLayout,
                                    this@RegularOrderTimesLayout.maxTimes
                                )
                            )
                        }
                    } else {
                        findLayoutChangeParent(this@RegularOrderTimesLayout).run {
                            notifyLayoutChange(
                                this,
                                RegularOrderTimesHideLambda(this@RegularOrderTimesLayout)
                            )
                        }
                    }
                }
                // Runs on both paths, including the pending-reset one, while the watcher is still
                // disabled, so moving the caret does not feed back into periodTimes.
                this@RegularOrderTimesLayout.moveCursorToEnd()
                textWatcher.enabled = true
            }
        )
        periodTimesEditText.addTextChangedListener(textWatcher)
    }

    private fun moveCursorToEnd() {
        periodTimesEditText.setSelection(periodTimesEditText.length())
    }

    override fun onDetachedFromWindow() {
        context.hideKeyboard(periodTimesEditText)
        super.onDetachedFromWindow()
    }

    /**
     * Called for visibility changes of this view or an ancestor. Any state other than VISIBLE
     * closes the keyboard for the field.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) {
            context.hideKeyboard(periodTimesEditText)
        }
    }

}
