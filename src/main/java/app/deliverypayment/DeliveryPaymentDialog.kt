package app.deliverypayment

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The product page's delivery and payment sheet (product.list.ProductDeliveryObserver): a bottom
 * sheet dialog holding a [DeliveryPaymentView] for the page's sale page.
 */
class DeliveryPaymentDialog(context: Context) : BottomSheetDialog(context)
