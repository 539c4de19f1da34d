package id

import com.torlanix.data.model.login.MultiFactorAuthField
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup

/** The reset-password check's submit action: hands the answered fields to whoever opened the popup (onFieldsSelected). */
class GridContent(private val popup: ResetPasswordMultiFactorAuthPopup) : (List<MultiFactorAuthField>) -> Unit {
    override fun invoke(fields: List<MultiFactorAuthField>) {
        popup.onFieldsSelected?.invoke(fields)
    }
}
