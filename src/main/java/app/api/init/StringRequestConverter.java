/*
 * Wraps a String as an OkHttp request body tagged with the shared text/plain media type from
 * TextConverterFactory.
 */
package app.api.init;

import java.io.IOException;

import okhttp3.RequestBody;

import retrofit2.Converter;

public final class StringRequestConverter implements Converter<String, RequestBody>
{
    @Override
    public RequestBody convert(String value) throws IOException
    {
        return RequestBody.create(TextConverterFactory.TEXT_PLAIN, value);
    }
}
