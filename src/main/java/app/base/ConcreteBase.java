/*
 * Final subclass of AbstractBase that declares no members of its own.
 */
package app.base;

public final class ConcreteBase extends AbstractBase {
}
