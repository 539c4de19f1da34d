package annotations

import builtins.BuiltinNames
import constants.ConstantValue
import constants.EnumValue
import context.ResolverContext
import names.ClassId
import names.Name
import storage.getValue
import structure.ArrayArgument
import structure.EnumArgument
import structure.SourceAnnotation

class TargetAnnotationDescriptor(
    annotation: SourceAnnotation,
    c: ResolverContext
) : AnnotationDescriptor(c, annotation, BuiltinNames.FqNames.targetAnnotation) {

    // An array of targets goes through the argument mapper; a single enum argument is mapped by its entry name
    // onto the built-in enum; anything else yields no arguments.
    override val allValueArguments: Map<Name, ConstantValue<*>> by c.components.storageManager.createLazyValue {
        // An argument neither array nor enum, or an entry name not in entriesByName, yields an empty map rather
        // than a map with a missing value.
        (argument as? ArrayArgument)
            ?.let { mapOf(ArgumentNames.targetArgument to AnnotationArgumentMapper.mapArguments(it.elements())) }
            ?: targetName()?.let { AnnotationArgumentMapper.entriesByName[it] }
            ?.let { EnumValue(ClassId.topLevel(BuiltinNames.FqNames.targetEnum), Name.identifier(it.name)) }
            ?.let { mapOf(ArgumentNames.targetArgument to it) }
            ?: emptyMap()
    }

    /**
     * Null when the argument is absent or is not an enum reference.
     */
    private fun targetName(): String? {
        return (argument as? EnumArgument)?.entryName()?.asString()
    }
}
