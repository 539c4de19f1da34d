/*
 * A receiver value that carries a name, which may be null.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.name.Name

interface NamedContext : ReceiverValue {

    val name: Name?
}
