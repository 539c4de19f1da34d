/*
 * A Long callback that ignores its argument, used where no listener is set.
 */
package app.ralberen

object NoopLongCallback : Function1<Long, Unit> {
    override fun invoke(value: Long) {
        // no operation
    }
}
