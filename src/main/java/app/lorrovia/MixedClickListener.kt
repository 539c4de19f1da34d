/*
 * View click listener that picks one of five actions by index at construction. They hide a
 * FrameLayout, confirm a photo edit, refresh a holder, step a quantity down or show the city level
 * of an area picker. A mismatched type throws ClassCastException at construction.
 */
package app.lorrovia

import android.view.View
import android.widget.FrameLayout
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import com.torlanix.product.sku.QtyLayout
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaAdapter
import refresh.RefreshHolder

class MixedClickListener : View.OnClickListener {
    private var onClick: (View) -> Unit

    @Suppress("UNCHECKED_CAST")
    constructor(thiz: Any, index: Int) {
        when (index) {
            0 -> {
                thiz as FrameLayout
                onClick = {
                    thiz.visibility = View.GONE
                }
            }

            1 -> {
                thiz as PhotoEditActivity
                onClick = {
                    thiz.onEditAction(PhotoEditActivity.EditAction.Ok)
                }
            }

            2 -> {
                thiz as RefreshHolder
                // Nothing happens when the holder has no refresh listener.
                onClick = {
                    thiz.refreshListener
                        ?.refresh()
                }
            }

            3 -> {
                thiz as QtyLayout
                // With no selected SKU property a toast is shown. Otherwise qty drops by one only
                // while it is above 1, so 2 becomes 1 and 1 stays 1.
                onClick = {
                    if (thiz.selectedSkuProperty.value == null) {
                        thiz.showChooseToast()
                    } else if (thiz.qty.value!! > 1) {
                        thiz.qty.value = thiz.qty.value!! - 1
                    }
                }
            }

            else -> {
                thiz as SelectAreaFragment
                onClick = {
                    thiz.showAreaLevel(SelectAreaAdapter.AreaLevel.City)
                }
            }
        }
    }

    override fun onClick(view: View) {
        onClick.invoke(view)
    }
}
