/*
 * Works the same way as MemberPresentValidationMapper. apply runs the wrapped Function1 through
 * StringHelpers.invokeChecked and casts the result to MemberPresentValidation, so a result of any
 * other class fails at the cast.
 */
package app.login.afterlogin;

import app.resource.StringHelpers;

import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MemberPresentValidationSecondMapper implements Function {
    @Override
    public final Object apply(Object object) {
        return (MemberPresentValidation) StringHelpers.invokeChecked(function, "$tmp0", object, "p0", object);
    }

    public MemberPresentValidationSecondMapper(Function1 function1) {
        super();
        this.function = function1;
    }

    public final Function1 function;
}
