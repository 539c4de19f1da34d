/*
 * Builds a plain vertical layout in code with a spinner, a hidden message and a hidden OK button,
 * then starts one coroutine once the view exists. The coroutine fetches the member data, stops
 * with an error dialog unless the return code is API0001 and a datum is present, saves that data,
 * and only then asks for the open-card present validation. Both showResult and showError hide the
 * spinner. On the result path the message and the OK button appear; on the error path they stay
 * hidden and an ErrorDialogFragment is shown.
 */
package com.torlanix.brivanor.memberbinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.api.ApiReturnCode
import app.api.continuation.WebApiClient
import app.lorrovia.CartPageState
import app.memberbinding.DialogButtonListener
import app.resources.R
import app.resources.StringIds
import app.settings.AppConfig
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The location member binding page (the member setting header's store-member link; its card in
 * "com.memberzonesetting.memberid"): takes the member's store membership from the web API (getVipInfo with the
 * location member flag) as the member's data (MemberStore), then tells whether that gives the open-card present
 * (getMemberPresentValidation, OpenCard); OK closes the page. A failed lookup shows the server's message and closes
 * the page (app.memberbinding.DialogButtonListener kind 0), as VipInfoMapper does. The tree holds no other binding call.
 */
class MemberBindingFragment : RetrofitActionBarFragment() {

    /**
     * Set in onCreateView and used only by the coroutine started in onViewCreated, which always
     * runs after them.
     */
    private lateinit var progress: ProgressBar
    private lateinit var message: TextView
    private lateinit var confirm: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        progress = ProgressBar(context)
        message = TextView(context).apply { visibility = View.GONE }
        confirm = Button(context).apply {
            setText(StringIds.ok)
            visibility = View.GONE
            // OK finishes the whole hosting activity, not just this fragment, and stays hidden
            // until showResult.
            setOnClickListener { activity?.finish() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 16 dp in pixels, so at a density of 2.0 the padding is 32 px on each side.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(progress)
            addView(message)
            addView(confirm)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val repository = CartPageState(requireContext().applicationContext, null)
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed and does not touch these views afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val memberData = repository.fetchMemberData()
                // A success code with a null Datum still counts as a failure, so nothing is saved.
                if (memberData.ReturnCode != ApiReturnCode.API0001.toString() || memberData.Datum == null) {
                    showError(memberData.Message)
                    return@launch
                }
                repository.saveMemberData(memberData)
                // A return code other than API0001 is not an error here; it only selects the plain
                // success message.
                val present = WebApiClient.getMemberPresentValidation(AppConfig.getShopId(), RequestPresentType.OpenCard.value)
                showResult(present.returnCode == ReturnCode.API0001)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showError(e.message)
            }
        }
    }

    private fun showResult(withPresent: Boolean) {
        progress.visibility = View.GONE
        message.setText(if (withPresent) R.string.brivanor_filled_success_and_get_opencard else R.string.brivanor_fill_success)
        message.visibility = View.VISIBLE
        confirm.visibility = View.VISIBLE
    }

    private fun showError(text: String?) {
        progress.visibility = View.GONE
        // Without an activity no dialog can be shown, so the page only loses its spinner.
        val activity = activity ?: return
        ErrorDialogFragment().apply {
            onClickListener = DialogButtonListener(this@MemberBindingFragment, 0)
            arguments = Bundle().apply {
                putString("title", "")
                putString("message", text)
            }
        }.show(activity.supportFragmentManager, "com.torlanix.dialog.errorDialog")
    }
}
