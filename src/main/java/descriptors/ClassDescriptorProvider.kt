/*
 * A receiver value that also exposes the class descriptor it stands for.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassDescriptorProvider : ReceiverValue {
    val classDescriptor: ClassDescriptor
}
