/*
 * A callable that fills an InfoBuilder with a FragmentHostIdSetter made from the stored index and
 * a bundle made from the stored args.
 */
package app.router

import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import app.routing.InfoBuilder

class PayLaterDeclarationArgsBinder(
    private val args: PayLaterDeclarationFragmentArgs,
    private val index: Int
) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.fragmentHostIdSetter = FragmentHostIdSetter(index)
        builder.bundle = args.toBundle()
    }
}
