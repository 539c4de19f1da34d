/*
 * Four kinds of callable: a function, a property, or a property's getter or setter.
 */
package metadata.kind;

public enum CallableKind {
    FUNCTION,
    PROPERTY,
    PROPERTY_GETTER,
    PROPERTY_SETTER
}
