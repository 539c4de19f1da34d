package descriptors

import descriptorimpl.BaseClassDescriptor
import descriptors.ClassDescriptor
import types.KotlinType

class ClassDescriptorHolder(
    classDescriptor: BaseClassDescriptor
) : ConverterFactory, ClassDescriptorProvider {

    private var cachedClassDescriptor: ClassDescriptor? = null

    override val classDescriptor: ClassDescriptor = classDescriptor

    /**
     * Equality and hashing use only classDescriptor, so two holders of the same descriptor are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        val e = (other as? ClassDescriptorHolder)?.classDescriptor
        return classDescriptor == e
    }

    /**
     * Read from the descriptor on every access, not stored.
     */
    override val type: KotlinType
        get() = classDescriptor.defaultType

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${classDescriptor.defaultType}}"
    }

}
