package factory

import app.base.AbstractBase
import dagger.internal.Factory

/** Supplies the index binding of the promotion module: the value it was bound with. */
class IndexFactory(private val module: AbstractBase, private val index: Int) : Factory<Int> {
    override fun get(): Int = index
}
