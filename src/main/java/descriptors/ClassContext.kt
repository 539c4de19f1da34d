package descriptors

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Passes no converter factory to AbstractReceiverValue, unlike DeclarationContext; the name may be null.
 */
class ClassContext(
    val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    override val name: Name?
) : AbstractReceiverValue(receiverType, null), NamedContext {

    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
