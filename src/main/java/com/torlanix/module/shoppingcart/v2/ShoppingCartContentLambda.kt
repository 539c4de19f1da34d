/*
 * Gives WebViewContent the activity's view model as its controller, runs ShoppingCartSetupLambda
 * on create and ClearCookiesLambda on exit.
 */
package com.torlanix.module.shoppingcart.v2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.webview2.WebViewContent

/**
 * Shows the shopping cart web view inside the given content padding.
 */
internal class ShoppingCartContentLambda(
    private val activity: ShoppingCartV2Activity
) {
    /**
     * Suppressed because this composable is an invoke operator, which has to keep its lowercase
     * name.
     */
    @Suppress("ComposableNaming")
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        WebViewContent(
            modifier = Modifier.padding(contentPadding),
            controller = activity.viewModel,
            onCreate = ShoppingCartSetupLambda(activity),
            onExit = ClearCookiesLambda(activity)
        )
    }
}
