/*
 * Retrofit converter factory that handles plain String bodies only: a String request or response
 * type gets one of the two String converters, and every other type is declined so other factories
 * can handle it.
 */
package app.api.init;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class TextConverterFactory extends Converter.Factory
{
    public static final MediaType TEXT_PLAIN = MediaType.parse("text/plain");

    @Override
    public Converter<?, RequestBody> requestBodyConverter
            (Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit)
    {
        // A null return tells Retrofit to try the next registered factory; a new converter is
        // built for each lookup.
        return String.class.equals(type) ? new StringRequestConverter() : null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit)
    {
        return String.class.equals(type) ? new StringResponseConverter() : null;
    }
}
