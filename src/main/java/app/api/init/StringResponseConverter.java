/*
 * Reads a whole response body into a String; OkHttp's string() buffers the entire body and closes
 * it, so the body cannot be read again.
 */
package app.api.init;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class StringResponseConverter implements Converter<ResponseBody, String>
{
    @Override
    public String convert(ResponseBody value) throws IOException
    {
        return value.string();
    }
}
