/*
 * Pairs a declaration descriptor with a receiver type and an optional name, so one object serves
 * both as a receiver value and as a NamedContext.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * The converter factory is handed to AbstractReceiverValue as given and may be null.
 */
class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    override val name: Name?,
    converterFactory: ReceiverValue?
) : AbstractReceiverValue(receiverType, converterFactory), NamedContext {

    /**
     * Unlike ClassContext's text, this string leaves out the receiver type and shows only the
     * descriptor.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
