package descriptors

import descriptors.ClassDescriptor

/**
 * A converter factory that also exposes a non-null class descriptor.
 */
interface ClassDescriptorProvider : ConverterFactory {
    val classDescriptor: ClassDescriptor
}
