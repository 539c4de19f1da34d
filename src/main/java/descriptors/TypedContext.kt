/*
 * A receiver value that also exposes a KotlinType named originalType.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypedContext : ReceiverValue {
    val originalType: KotlinType
}
