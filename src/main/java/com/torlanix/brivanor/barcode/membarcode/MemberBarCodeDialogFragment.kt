package com.torlanix.brivanor.barcode.membarcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.member.MemberStore
import app.resource.LayoutIds
import app.resource.StringResources
import app.resources.R
import brivanor.barcode.ActionClickListener
import brivanor.barcode.BarCodeLoadLambda
import brivanor.barcode.FragmentClickListener
import brivanor.barcode.MemberBarCodeDefaults
import brivanor.barcode.MemberBarCodeRepo
import brivanor.barcode.MemberBarCodeViewModel
import brivanor.barcode.MemberBarCodeViewModelFactory
import brivanor.barcode.ProgressVisibilityLambda
import brivanor.barcode.UpdateMemberBarcodeCoroutine
import kotlinx.coroutines.launch

/**
 * The member's barcode dialog (dialog_member_barcode_view): refreshes the member's card barcode
 * from the vip info (MemberBarCodeRepo), then draws the stored barcode (or the default card's
 * code) with a progress bar while loading; the close button calls [listener] and closes, the link
 * opens the member card manager.
 */
class MemberBarCodeDialogFragment : DialogFragment() {

    /** The dialog was closed with its close button. */
    interface Listener {
        fun onClose()
    }

    var listener: Listener? = null
    lateinit var barcodeImage: ImageView
    lateinit var progressBar: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.dialog_member_barcode_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barcodeImage = view.findViewById(R.id.member_barcode_image)
        progressBar = view.findViewById(R.id.member_barcode_progress)
        view.findViewById<View>(R.id.member_barcode_close).setOnClickListener(FragmentClickListener(this, 0))
        view.findViewById<TextView>(R.id.member_barcode_card_manager).apply {
            text = getString(StringResources.member_card_manager_title)
            setOnClickListener(ActionClickListener(this@MemberBarCodeDialogFragment, 0))
        }

        val viewModel = ViewModelProvider(
            this,
            MemberBarCodeViewModelFactory(MemberBarCodeRepo(MemberStore(requireContext())))
        )[MemberBarCodeViewModel::class.java]
        val progress = ProgressVisibilityLambda(this)
        viewModel.loadingLiveData.value.observe(viewLifecycleOwner) { progress(it) }
        val load = BarCodeLoadLambda(this)
        // the completion is posted with no value (refreshLiveData)
        viewModel.completionLiveData.value.observe(viewLifecycleOwner) { _: Unit? -> load(MemberBarCodeDefaults) }
        viewLifecycleOwner.lifecycleScope.launch {
            UpdateMemberBarcodeCoroutine(true, viewModel).invokeSuspend()
        }
    }
}
