/*
 * Builds dynamic link parameters from the given URL, suspends until DynamicLinkCreator returns a
 * short link, and publishes that link as the view model's title.
 */
package app.navigation2

import app.dynamiclink.DynamicLinkCreator
import app.dynamiclink.DynamicLinkParameters

class CreateShortLinkCoroutine(
    private val url: String,
    private val viewModel: MultiLayerNavigationViewModel
) {
    suspend operator fun invoke() {
        val dynamicLinkParameters: DynamicLinkParameters = DynamicLinkParameters(url)
        viewModel.mutableTitle.value = DynamicLinkCreator.createShortLink(dynamicLinkParameters)
    }
}
