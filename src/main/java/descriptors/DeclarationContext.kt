package descriptors

import descriptors.DeclarationDescriptor
import names.Name
import types.KotlinType

/**
 * The converter factory is handed to ContextBase as given and may be null.
 */
class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    override val name: Name?,
    converterFactory: ConverterFactory?
) : ContextBase(receiverType, converterFactory), NamedContext {

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
