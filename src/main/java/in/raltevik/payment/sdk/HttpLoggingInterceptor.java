/*
 * An OkHttp interceptor that logs each call through Timber. NONE passes the call straight through;
 * BASIC logs the method, URL and response code; BODY also logs both bodies. The level stays NONE
 * until setLevel is called.
 */
package in.raltevik.payment.sdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import timber.log.Timber;

/** Logs the SDK's HTTP calls (debug mode only): the request line, the status and, at BODY, both bodies. */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level { NONE, BASIC, BODY }

    private Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);

        // Logs the full URL, including any query string.
        Timber.d("--> %s %s", request.method(), request.url());
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // writeTo copies the body into a buffer; the request itself still carries its body to
            // proceed.
            request.body().writeTo(buffer);
            Timber.d("%s", buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        Timber.d("<-- %d %s", response.code(), request.url());
        if (level == Level.BODY && response.body() != null) {
            MediaType type = response.body().contentType();
            // string() reads the whole body into memory and consumes it, so a new ResponseBody
            // with the same content type is built from the text; returning the original response
            // would hand the caller a body already read.
            String body = response.body().string();
            Timber.d("%s", body);
            return response.newBuilder().body(ResponseBody.create(type, body)).build();
        }
        return response;
    }
}
