/*
 * Holds the outcome of binding a referee. The defaults describe an unbound state with empty names.
 */
package referee

import com.torlanix.data.model.referee.RefereeRegisterType

data class RefereeInsertWrapper(
    val isRefereeBindingSuccess: Boolean = false,
    val locationName: String = "",
    val employeeName: String = "",
    val registerType: RefereeRegisterType = RefereeRegisterType.None,
)
