/*
 * Wraps a class descriptor as a receiver value whose type is the class's default type and whose
 * identity is the descriptor's.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorBase
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassDescriptorHolder(
    classDescriptor: ClassDescriptorBase
) : ReceiverValue, ClassDescriptorProvider {

    private var cachedClassDescriptor: ClassDescriptor? = null

    override val classDescriptor: ClassDescriptor = classDescriptor

    override fun equals(other: Any?): Boolean {
        // A non-holder gives null here and compares unequal, so equality, like hashCode, depends
        // on the descriptor alone.
        val e = (other as? ClassDescriptorHolder)?.classDescriptor
        return classDescriptor == e
    }

    override fun getType(): KotlinType = classDescriptor.defaultType

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${classDescriptor.defaultType}}"
    }

}
