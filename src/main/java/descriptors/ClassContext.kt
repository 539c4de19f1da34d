package descriptors

import descriptors.ClassDescriptor
import names.Name
import types.KotlinType

/**
 * Passes no converter factory to ContextBase, unlike DeclarationContext; the name may be null.
 */
class ClassContext(
    val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    override val name: Name?
) : ContextBase(receiverType, null), NamedContext {

    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
