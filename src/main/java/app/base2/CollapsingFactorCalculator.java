package app.base2;

/**
 * The base DefaultAppBase extends; the tree calls nothing on it.
 */
public class CollapsingFactorCalculator {
}
