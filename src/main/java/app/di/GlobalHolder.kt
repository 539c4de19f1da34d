/*
 * Process-wide holder for the provider component; reading it before assignment throws.
 */
package app.di

internal object GlobalHolder {

    lateinit var current: ProviderComponent

}
