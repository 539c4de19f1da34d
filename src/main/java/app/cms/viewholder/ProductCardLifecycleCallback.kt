/*
 * Attach and detach hooks that product card holders implement.
 */
package app.cms.viewholder

interface ProductCardLifecycleCallback {
    fun onDetached()
    fun onAttached()
}
