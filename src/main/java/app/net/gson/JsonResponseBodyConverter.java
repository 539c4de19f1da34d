/*
 * Reads the whole response body into memory, decodes it as UTF-8 and parses it with the
 * TypeAdapter. A syntax error is rethrown as NyJsonSyntaxException carrying the raw body text. The
 * body is closed when reading fails and also after parsing.
 */
package app.net.gson;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.torlanix.base.retrofit.NyJsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  public final TypeAdapter<T> adapter;

  public JsonResponseBodyConverter(TypeAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    InputStream inputStream = value.byteStream();

    ByteArrayOutputStream result = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int length;
    try {
      // Copies the stream in 1024-byte chunks until read returns -1 at the end of the stream.
      while ((length = inputStream.read(buffer)) != -1) {
        result.write(buffer, 0, length);
      }
    } catch (IOException e) {
      // Reading sits outside the finally below, so the body is closed here before the error
      // propagates.
      value.close();
      throw e;
    }

    String jsonString = result.toString("UTF-8");

    try {
      return adapter.fromJson(jsonString);
    } catch (JsonSyntaxException e) {
      NyJsonSyntaxException jsonSyntaxException = new NyJsonSyntaxException(e);
      jsonSyntaxException.setBody(jsonString);
      throw jsonSyntaxException;
    } finally {
      value.close();
    }
  }
}
