/*
 * Adapts a Kotlin Function1 to an RxJava Function. apply runs it through
 * StringHelpers.invokeChecked and casts the result to RefereeInsert, so any other result class
 * throws ClassCastException.
 */
package app.login.afterlogin;

import app.resource.StringHelpers;

import com.torlanix.data.model.referee.RefereeInsert;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class RefereeInsertMapper implements Function {
    @Override
    public final Object apply(Object object) {
        return (RefereeInsert) StringHelpers.invokeChecked(function, "$tmp0", object, "p0", object);
    }

    public RefereeInsertMapper(Function1 function1) {
        super();
        this.function = function1;
    }

    public final Function1 function;
}
