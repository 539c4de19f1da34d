package com.torlanix.reward.fennoza

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.fennoza.callGetMemberInfoCoroutine
import app.resource.LayoutIds
import app.resource.ViewIds
import app.util.ImageLoader
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch

/**
 * A reward-point gift to pick up in store (AppNavigator.openFennoZaRewardPoint): the activity's name as
 * the title, the gift's picture, its pickup barcode (drawn in the barcode type given, CODE 128 when the
 * type names no format) with the code under it, and the member's code and cell phone, which
 * callGetMemberInfoCoroutine loads from the member's CRM info.
 */
class FennoZaRewardPointFragment : ActionBarFragment() {

    /** The page's views that the member-info load fills. */
    class Binding(root: View) {
        val memberCodeView: TextView = root.requireViewById(ViewIds.reward_memberCode)
        val cellPhoneView: TextView = root.requireViewById(ViewIds.reward_memberCellPhone)
    }

    var binding: Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.rewardpoint_location_wizard_pair, container, false)
        binding = Binding(root)
        val args = requireArguments()
        root.requireViewById<TextView>(ViewIds.reward_location_gift_name).text = args.getString("reward.location.activity.name")
        args.getString("reward.location.activity.imgurl")?.takeIf { it.isNotEmpty() }?.let {
            ImageLoader.getInstance(requireContext()).displayImage(root.requireViewById(ViewIds.reward_location_wizard_img), it)
        }
        val barcode = args.getString("reward.location.barcode").orEmpty()
        if (barcode.isEmpty()) {
            root.requireViewById<View>(ViewIds.reward_barcode_layout).visibility = View.GONE
        } else {
            val format = formatOf(args.getString("reward.location.barcode.type"))
            root.requireViewById<ImageView>(ViewIds.reward_barcodeimg).setImageBitmap(render(barcode, format))
            root.requireViewById<TextView>(ViewIds.reward_location_notice).text = barcode
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(requireArguments().getString("reward.location.activity.name"))
        viewLifecycleOwner.lifecycleScope.launch {
            callGetMemberInfoCoroutine(true, this@FennoZaRewardPointFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The zxing format the type names ("QR_CODE", "QRCode", "Code128", ...), CODE 128 otherwise. */
    private fun formatOf(type: String?): BarcodeFormat {
        val key = type.orEmpty().replace("_", "")
        return BarcodeFormat.values().firstOrNull { it.name.replace("_", "").equals(key, ignoreCase = true) }
            ?: BarcodeFormat.CODE_128
    }

    private fun render(content: String, format: BarcodeFormat): Bitmap {
        val square = format == BarcodeFormat.QR_CODE || format == BarcodeFormat.DATA_MATRIX || format == BarcodeFormat.AZTEC
        val matrix = MultiFormatWriter().encode(content, format, if (square) 400 else 600, if (square) 400 else 200)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}
