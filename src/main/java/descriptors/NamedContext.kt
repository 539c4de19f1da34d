package descriptors

import names.Name

interface NamedContext : ConverterFactory {

    /**
     * Null when the context carries no name.
     */
    val name: Name?
}
