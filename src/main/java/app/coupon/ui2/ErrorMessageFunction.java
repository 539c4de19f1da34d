/*
 * RxJava mapping that turns a Throwable into the message fixed at construction; the error is cast
 * but otherwise not read.
 */
package app.coupon.ui2;

import io.reactivex.functions.Function;

public final class ErrorMessageFunction implements Function {
    public final String message;

    public ErrorMessageFunction(final String message) {
        this.message = message;
    }

    @Override
    public final Object apply(final Object o) {
        Throwable throwable = (Throwable) o;
        return message;
    }
}
