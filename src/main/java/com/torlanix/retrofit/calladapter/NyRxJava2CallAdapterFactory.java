/*
 * Plugs into Retrofit as a call adapter factory that lets service methods return RxJava 2 types.
 * get reads a service method's declared return type and either declines with null or builds an
 * RxCallAdapter. That adapter records the body type to convert, the requested reactive type, and
 * whether the whole Response is wanted. adapt wraps each call in a cold Observable that runs the
 * request synchronously on subscribe and turns its outcome into an item, an error or completion.
 * That Observable is then converted to the requested type, so one emission path serves all five
 * shapes.
 */
package com.torlanix.retrofit.calladapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets service methods return Flowable, Observable, Single, Maybe or Completable (RxJava 2).
 * The call runs when subscribed, on the subscriber's thread; disposing cancels it. A non-2xx
 * answer is an {@link HttpException} unless the method asks for {@code Response<T>} itself.
 */
public final class NyRxJava2CallAdapterFactory extends CallAdapter.Factory {

    public static NyRxJava2CallAdapterFactory create() {
        return new NyRxJava2CallAdapterFactory();
    }

    private NyRxJava2CallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType == Completable.class) {
            // Completable takes no type argument, so Void.class is given as the body type to
            // convert.
            return new RxCallAdapter(Void.class, rawType, false);
        }
        if (rawType != Flowable.class && rawType != Observable.class
                && rawType != Single.class && rawType != Maybe.class) {
            // Returning null tells Retrofit this factory does not handle the type, so it tries the
            // next registered factory.
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(rawType.getSimpleName() + " return type must be parameterized");
        }
        // A wildcard such as Single<? extends User> resolves to its upper bound, User.
        Type inner = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(inner) == Response.class) {
            if (!(inner instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized");
            }
            // For Single<Response<User>>, bodyType becomes User and every Response is emitted as
            // is, including non-2xx ones.
            return new RxCallAdapter(getParameterUpperBound(0, (ParameterizedType) inner), rawType, true);
        }
        return new RxCallAdapter(inner, rawType, false);
    }

    private static final class RxCallAdapter implements CallAdapter<Object, Object> {
        private final Type bodyType;
        private final Class<?> rawType;
        private final boolean wantsResponse;

        RxCallAdapter(Type bodyType, Class<?> rawType, boolean wantsResponse) {
            this.bodyType = bodyType;
            this.rawType = rawType;
            this.wantsResponse = wantsResponse;
        }

        @Override
        public Type responseType() {
            return bodyType;
        }

        @Override
        public Object adapt(Call<Object> original) {
            Observable<Object> observable = Observable.create(emitter -> {
                // Each subscription gets a fresh clone because a Retrofit Call can run only once,
                // so resubscribing sends the request again.
                Call<Object> call = original.clone();
                emitter.setCancellable(call::cancel);
                Response<Object> response;
                try {
                    response = call.execute();
                } catch (Exception e) {
                    // tryOnError drops the error if the subscriber has already disposed, instead
                    // of sending it to the global RxJava error handler.
                    emitter.tryOnError(e);
                    return;
                }
                if (emitter.isDisposed()) {
                    return;
                }
                if (wantsResponse) {
                    emitter.onNext(response);
                } else if (!response.isSuccessful()) {
                    emitter.tryOnError(new HttpException(response));
                    return;
                } else if (response.body() != null) {
                    emitter.onNext(response.body());
                }
                emitter.onComplete();
            });
            if (rawType == Flowable.class) {
                // At most one item is ever emitted, and LATEST keeps it until the subscriber
                // requests it.
                return observable.toFlowable(BackpressureStrategy.LATEST);
            }
            if (rawType == Single.class) {
                return observable.singleOrError();
            }
            if (rawType == Maybe.class) {
                return observable.firstElement();
            }
            if (rawType == Completable.class) {
                // Completable discards any item and passes on only completion or the error.
                return observable.ignoreElements();
            }
            return observable;
        }
    }
}
