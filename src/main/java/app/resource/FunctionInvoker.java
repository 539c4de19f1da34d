package app.resource;

import kotlin.jvm.functions.Function1;

/**
 * The call step of the app.resource Rx mappers (CalleNixMapper, VipSettingsMapper ...): checks the
 * Kotlin function and its argument are there, naming each by its label as a Kotlin function
 * reference does, then applies the function to the value.
 */
public final class FunctionInvoker {

    private FunctionInvoker() {
    }

    public static Object invoke(Function1 function, String functionLabel, Object argument, String argumentLabel, Object value) {
        if (function == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + functionLabel);
        }
        if (argument == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + argumentLabel);
        }
        return function.invoke(value);
    }
}
