package app.di;

import app.base.AbstractBase;

import factory.CountFactory;
import factory.IndexFactory;

public final class IntegerProviderComponent implements ProviderComponent {
    public final IntegerProviderComponent self = this;
    public final mq.a_2<Integer> indexProvider;
    public final mq.a_2<Integer> countProvider;

    public IntegerProviderComponent(AbstractBase abstractBase) {
        // Both providers come from the same base with the argument 1 and are wrapped by kq.a_2.a.
        this.indexProvider = kq.a_2.a(new IndexFactory(abstractBase, 1));
        this.countProvider = kq.a_2.a(new CountFactory(abstractBase, 1));
    }
}
