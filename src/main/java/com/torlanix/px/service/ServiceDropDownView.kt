/*
 * Shows a scrim and a list of service pages that drop down under an action bar and let the user
 * switch the current service type. setData must run first, because it fills the list and stores
 * the action bar that setListener, selectServiceType and the click handlers use. Tapping a row
 * either follows a fixed link for the Normal type after toggling, or marks the row selected and
 * reports the choice. Tapping the scrim or the arrow only toggles. All showing and hiding goes
 * through refreshLayout, which flips visibility on the list's message queue, while closeDropDown
 * runs an animated close.
 */
package com.torlanix.px.service

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.px.telremex.data.ServicePageWrapper
import app.ui.binding.ActionBarBinding
import app.ui.binding.ScrimRecyclerBinding
import module.NavigatorHolder
import app.resource.LayoutIds
import app.resource.ViewIds
import app.telmetix.TelmeTixStoreHelper as StoreHelper
import app.telmetix.setCurrentType
import app.salepage.service.ServiceDropDownAdapter
import app.salepage.ServiceType
import app.salepage.service.ServiceDropDownCollapseListener
import app.salepage.service.ServiceDropDownHideListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

class ServiceDropDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Wraps the root, scrim and list; it is built in init from the inflated children and read by
     * closeDropDown.
     */
    val binding: ScrimRecyclerBinding

    /**
     * Holds the rows and the selected position; selectedPosition is -1 when the chosen type is
     * absent, since indexOfFirst returns -1 for no match.
     */
    val adapter: ServiceDropDownAdapter

    /**
     * Assigned by setData and read by getServiceName, so calling selectServiceType before setData
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var serviceList: List<ServicePageWrapper>

    private lateinit var listener: (ServicePageWrapper) -> Unit

    /**
     * Assigned at the end of setData; setListener reaches triangleIcon through it, so setData must
     * be called before setListener.
     */
    lateinit var actionBar: ActionBarBinding

    lateinit var currentServiceType: ServiceType

    init {
        // Inflates with this view as parent, so the layout's children attach directly here and the
        // lookups below search them.
        LayoutInflater.from(context).inflate(LayoutIds.salepage_list_service_dropdown_layout, this)
        // A missing child throws with its resource name, so the failure happens at construction
        // rather than at first use.
        val scrim: ScrimView = ViewBindings.findChildViewById(this, ViewIds.service_drop_down_scrim_view) ?: throw NullPointerException(
            "Missing required view with ID: " + getResources().getResourceName(ViewIds.service_drop_down_scrim_view),
        )
        val list: RecyclerView = ViewBindings.findChildViewById(this, ViewIds.service_list) ?: throw NullPointerException(
            "Missing required view with ID: " + getResources().getResourceName(ViewIds.service_list),
        )
        binding = ScrimRecyclerBinding(this, scrim, list)
        list.layoutManager = LinearLayoutManager(context)
        adapter = ServiceDropDownAdapter()
        list.adapter = adapter
        // Starts hidden; the first refreshLayout call makes it visible.
        visibility = GONE
    }

    fun setData(data: List<ServicePageWrapper>, selectedServiceType: ServiceType, actionBar: ActionBarBinding) {
        currentServiceType = selectedServiceType
        serviceList = data
        // The name is looked up in the data just stored above, so the title matches this list; a
        // type not in the list yields an empty title.
        val title = getServiceName(selectedServiceType)
        actionBar.titleText.text = title
        // The position is set before the rebind, so notifyDataSetChanged highlights the right row.
        adapter.selectedPosition = data.indexOfFirst { it.serviceType == selectedServiceType }
        adapter.list = data
        adapter.notifyDataSetChanged()

        this.actionBar = actionBar
    }

    fun selectServiceType(selectedServiceType: ServiceType) {
        currentServiceType = selectedServiceType
        actionBar.titleText.text = getServiceName(selectedServiceType)
        // Searches the list from the last setData and rebinds all rows; unlike a tap, this neither
        // calls the listener nor toggles visibility.
        adapter.selectedPosition = adapter.list.indexOfFirst { it.serviceType == selectedServiceType }
        adapter.notifyDataSetChanged()
    }

    fun setListener(listener: (ServicePageWrapper) -> Unit) {
        this.listener = listener

        val onItemClick: (Int, ServicePageWrapper) -> Unit = { position, wrapper ->
            if (wrapper.serviceType == ServiceType.Normal) {
                // Records and reports the Normal type the same way onServiceSelected does, but
                // without toggling.
                val pxBoxEventAction = {
                    currentServiceType = wrapper.serviceType
                    setCurrentType(wrapper.serviceType)
                    listener(wrapper)
                    actionBar.titleText.text = wrapper.name
                }

                // If the classifier is null, the link is not classified, or navigate yields null,
                // the elvis falls back to pxBoxEventAction.
                val openPxBoxAction: () -> Unit = {
                    StoreHelper(context)
                    NavigatorHolder.classifier
                        ?.classifyUrl("https://box.shop.example?openExternalBrowser=1&utm_source=shopapp&utm_medium=channel")
                        ?.navigate(context) ?: pxBoxEventAction()
                }

                // Toggles first; the link action runs afterwards inside the same posted block, and
                // the selected row is left unchanged for this type.
                refreshLayout(openPxBoxAction)
            } else {
                // The highlight moves to the tapped row before the choice is reported and the open
                // drop-down is toggled shut.
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                onServiceSelected(wrapper, listener)
            }
        }

        adapter.listener = onItemClick

        binding.scrim.setOnClickListener {
            refreshLayout()
        }

        actionBar.triangleIcon.setOnClickListener {
            refreshLayout()
        }
    }

    // Toggles the drop-down on the list's message queue, then runs the optional callback.
    fun refreshLayout(onToggled: (() -> Unit)? = null) {
        // Posting defers the toggle until the current event finishes; visibility is read inside
        // the block, so two quick calls go GONE to VISIBLE to GONE and cancel out.
        binding.list.post {
            visibility = if (visibility == VISIBLE) GONE else VISIBLE
            onToggled?.invoke()
        }
    }

    /**
     * The first wrapper with a matching type supplies the name; if none matches, an empty string
     * is returned.
     */
    private fun getServiceName(serviceType: ServiceType) = serviceList.firstOrNull { it.serviceType == serviceType }?.name ?: ""

    private fun onServiceSelected(wrapper: ServicePageWrapper, listener: (ServicePageWrapper) -> Unit) {
        // Records the type, passes it to setCurrentType, reports it, updates the title and then
        // toggles; the toggle is posted, so it runs after all of these.
        currentServiceType = wrapper.serviceType
        setCurrentType(wrapper.serviceType)
        listener(wrapper)
        actionBar.titleText.text = wrapper.name
        refreshLayout()
    }

    companion object {
        /**
         * Closes the open drop-down (ServiceDropDownOpenRunnable's opening run backwards, over 250 ms): the list slides
         * up, the arrow turns back and the scrim fades; the scrim goes at the start, the list and the view at the end.
         */
        @JvmStatic
        fun closeDropDown(view: ServiceDropDownView) {
            val list = view.binding.list
            val set = AnimatorSet()
            set.duration = 250L
            set.playTogether(
                ObjectAnimator.ofFloat(view.actionBar.triangleIcon, View.ROTATION, 0.0f),
                ObjectAnimator.ofFloat(list, View.TRANSLATION_Y, -list.measuredHeight.toFloat()),
                ObjectAnimator.ofFloat(view.binding.scrim, View.ALPHA, 0.0f),
            )
            set.addListener(ServiceDropDownCollapseListener(view))
            set.addListener(ServiceDropDownHideListener(view, null))
            set.start()
        }
    }
}
