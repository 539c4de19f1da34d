/*
 * Shows an error dialog that the user can only close through its button. The title, description
 * and button label come from public properties, which must be set before the view is created. The
 * wallet view model's source state sets the button's colors. The width is set in onStart to 80% of
 * the screen.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import app.salepage.ui.DialogClickListener
import app.wallet.ui.ActivityViewModelStoreProvider
import app.wallet.ui.DialogListener
import app.wallet.ui.LayoutResources
import app.wallet.ui.StyleResources
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletViewModelFactory

class ErrorDialogFragment2 : DialogFragment() {
    /**
     * A null title or description hides its view instead of showing empty text.
     */
    var titleText: String? = null
    var descriptionText: String? = null
    var positiveButtonText: String? = null
    var dialogListener: DialogListener? = null

    private val viewModel: WalletViewModel by createViewModelLazy(
        WalletViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = WalletViewModelFactory(this)
    )
    private lateinit var root: View
    /**
     * These lookups read root, so touching any of them before onCreateView assigns it throws an
     * uninitialized-property error.
     */
    private val titleView: TextView by lazy { root.findViewById(ViewIds.title_text)!! }
    private val descriptionView: TextView by lazy { root.findViewById(ViewIds.description)!! }
    private val positiveButton: TextView by lazy { root.findViewById(ViewIds.dialog_positive_btn)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment) // 設定自訂樣式
        setCancelable(false) // 使用者無法用點選點選旁邊或按返回鍵的方式關閉 消費者必須按確定
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(LayoutResources.dialog_error, container, false)

        // 載入主題
        viewModel.sourceState.observe(viewLifecycleOwner) {
            it?.run {
                // Color.parseColor throws IllegalArgumentException if the theme supplies a string
                // it cannot parse as a color.
                DrawableCompat.setTint(positiveButton.background, Color.parseColor(color.primaryColor)) // 按鈕背景色
                positiveButton.setTextColor(Color.parseColor(color.minorColor)) // 按鈕文字顏色
            }
        }

        if (titleText == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = titleText
        }

        if (descriptionText == null) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = descriptionText
        }

        // With no text set, the button keeps the label from the inflated layout.
        if (positiveButtonText != null) {
            positiveButton.text = positiveButtonText
        }

        positiveButton.setOnClickListener(DialogClickListener(this, 6))

        return root
    }

    override fun onStart() {
        super.onStart()
        // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide, because toInt
        // drops the fraction.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt() // 寬:80%
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT) // dialog的寬 高
    }
}
