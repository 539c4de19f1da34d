package app.sidebar;

import app.resource.StringHelpers;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 to an RxJava Function by calling it through
 * StringHelpers.invokeChecked.
 */
public final class ProductMapper implements Function {
    public final Function1 mapper;

    public ProductMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object o) {
        return StringHelpers.invokeChecked(this.mapper, "$tmp0", o, "p0", o);
    }
}
