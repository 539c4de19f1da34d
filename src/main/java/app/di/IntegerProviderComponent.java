package app.di;

import app.base.AbstractBase;

import factory.CountFactory;
import factory.IndexFactory;

public final class IntegerProviderComponent implements ProviderComponent {
    public final IntegerProviderComponent self = this;
    public final javax.inject.Provider<Integer> indexProvider;
    public final javax.inject.Provider<Integer> countProvider;

    public IntegerProviderComponent(AbstractBase abstractBase) {
        // Both providers come from the same base with the argument 1 and are wrapped by DoubleCheck (one instance each).
        this.indexProvider = dagger.internal.DoubleCheck.provider(new IndexFactory(abstractBase, 1));
        this.countProvider = dagger.internal.DoubleCheck.provider(new CountFactory(abstractBase, 1));
    }
}
