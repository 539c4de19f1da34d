package factory

import app.base.AbstractBase
import dagger.internal.Factory

/** Supplies the count binding of the promotion module: the value it was bound with. */
class CountFactory(private val module: AbstractBase, private val count: Int) : Factory<Int> {
    override fun get(): Int = count
}
