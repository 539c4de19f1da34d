/*
 * Exposes a retention annotation's single argument as a name-to-constant map, built lazily through
 * the storage manager the first time allValueArguments is read.
 */
package annotations

import builtins.BuiltinNames
import constants.ConstantValue
import context.ResolverContext
import names.Name
import storage.getValue
import structure.ArrayArgument
import structure.EnumArgument
import structure.SourceAnnotation

internal class RetentionAnnotationDescriptor(
    annotation: SourceAnnotation,
    c: ResolverContext
) : AnnotationDescriptor(c, annotation, BuiltinNames.FqNames.retentionAnnotation) {

    // Both an array of enum arguments and a single enum argument are mapped.
    override val allValueArguments: Map<Name, ConstantValue<Any>> by c.components.storageManager.createLazyValue {
        // Only the else branch yields null, so any other argument kind gives an empty map;
        // otherwise the mapped value is stored under the retention argument name.
        when (val first = argument) {
            is ArrayArgument -> AnnotationArgumentMapper.mapArguments(first.elements())
            is EnumArgument -> AnnotationArgumentMapper.mapArguments(listOf(first))
            else -> null
        }?.let { mapOf(ArgumentNames.retentionArgument to it) }
            ?: emptyMap()
    }
}
