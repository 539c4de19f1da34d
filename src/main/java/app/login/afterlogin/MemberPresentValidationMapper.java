/*
 * Adapts a Kotlin Function1 to an RxJava Function. apply runs the function through
 * StringHelpers.invokeChecked and casts the result to MemberPresentValidation, so any other result
 * class throws ClassCastException.
 */
package app.login.afterlogin;

import app.resource.StringHelpers;

import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MemberPresentValidationMapper implements Function {
    @Override
    public final Object apply(Object object) {
        return (MemberPresentValidation) StringHelpers.invokeChecked(function, "$tmp0", object, "p0", object);
    }

    public MemberPresentValidationMapper(Function1 function1) {
        super();
        this.function = function1;
    }

    public final Function1 function;
}
