/*
 * Inflates fragment_member_bind_card and finds its six views as soon as the binding is built;
 * callers get one only through inflate.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.resource.LayoutIds
import app.resource.ViewIds

/** The bind-card page's views (fragment_member_bind_card): the rule hint, the card-code field, its error line, the bind button and the forgot-card-code link. */
class MemberBindCardBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Property initialisers run in the constructor, so every lookup happens once, in this order,
     * before inflate returns.
     */
    val description: TextView = rootView.findViewById(ViewIds.bind_member_card_description)
    val cardCodeField: View = rootView.findViewById(ViewIds.member_card_code_field)
    val cardNumberEditText: EditText = rootView.findViewById(ViewIds.member_card_code)
    val cardCodeError: TextView = rootView.findViewById(ViewIds.card_code_field_warning)
    val bindButton: View = rootView.findViewById(ViewIds.bind_member_card)
    val forgetCardCode: View = rootView.findViewById(ViewIds.forget_member_card_code)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MemberBindCardBinding {
            // Inflating with false still passes parent, so the root gets layout params fitting
            // that parent; it is added by hand only when asked.
            val view = inflater.inflate(LayoutIds.fragment_member_bind_card, parent, false)
            // With a null parent nothing is added, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return MemberBindCardBinding(view)
        }
    }
}
