/*
 * Writes each received login channel id into the view model's errorMessage value, or an empty
 * string when the data or the id is null.
 */
package brivanor

import com.torlanix.data.model.login.LoginLineInfo
import kotlinx.coroutines.flow.FlowCollector

internal class LoginChannelIdCollector(
    private val viewModel: BrivaNorViewModel,
) : FlowCollector<LoginLineInfo> {

    override suspend fun emit(value: LoginLineInfo) {
        viewModel.errorMessage.value =
            value.data?.loginChannelId.orEmpty()
    }
}
