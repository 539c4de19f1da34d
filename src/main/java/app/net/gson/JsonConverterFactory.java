/*
 * Plugs Gson into Retrofit. For each declared type, both converter methods ask the shared Gson for
 * a TypeAdapter and wrap it: request bodies in a JsonRequestBodyConverter and responses in a
 * JsonResponseBodyConverter. Annotations are ignored, so every type is claimed.
 */
package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {

  public final Gson gson;

  public JsonConverterFactory(Gson gson) {
    // Rejecting null here means a missing Gson fails at setup instead of on the first call.
    if (gson == null) throw new NullPointerException("gson == null");
    this.gson = gson;
  }

  @Override
  public final Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeToken<?> typeToken = TypeToken.get(type);
    TypeAdapter<?> adapter = gson.getAdapter(typeToken);
    return new JsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public final Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    TypeToken<?> typeToken = TypeToken.get(type);
    TypeAdapter<?> adapter = gson.getAdapter(typeToken);
    return new JsonResponseBodyConverter<>(adapter);
  }
}
