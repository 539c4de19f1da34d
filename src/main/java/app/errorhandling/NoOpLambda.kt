/*
 * Shared (Any) -> Unit that does nothing with its argument.
 */
package app.errorhandling

object NoOpLambda : (Any) -> Unit {
  override fun invoke(p1: Any) {
  }
}
