/*
 * Final subclass of CollapsingFactorCalculator that adds no members or behavior.
 */
package app.base2;

public final class DefaultAppBase extends CollapsingFactorCalculator {
}
