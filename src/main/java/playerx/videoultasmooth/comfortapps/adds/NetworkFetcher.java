/*
 * POSTs the caller's package name to a URL with OkHttp and returns the body text. A successful
 * reply with no body gives an empty string, and a non-2xx reply or an IOException gives null. Each
 * call builds its own client and a 10 MB disk cache, closed in finally. An application interceptor
 * sets the request's Cache-Control according to connectivity, and a network interceptor rewrites
 * response headers to allow 15 minutes of caching.
 */
package playerx.videoultasmooth.comfortapps.adds;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkFetcher {
    public static class CacheInterceptor implements Interceptor {

        public CacheInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            CacheControl cacheControl = new CacheControl.Builder()
                    .maxAge(15, TimeUnit.MINUTES)
                    .build();

            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", cacheControl.toString())
                    .build();
        }

    }

    public static String fetch(Context context, String url, String packageName) {
        File cacheDirectory = new File(context.getCacheDir(), "responses");
        // 10 * 1024 * 1024 = 10,485,760 bytes. The client below uses this cache, closed once the call is done.
        Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024); // 10 MB

        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new CacheInterceptor())
                .cache(cache)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        if (EndAd.isNetworkConnected(context)) {
                            request = request.newBuilder()
                                    .header("Cache-Control", "public, max-age=" + 60)
                                    .build();
                        } else {
                            // Offline, only-if-cached forbids the network and max-stale accepts
                            // entries up to 604,800 s (7 days) old. With no usable entry OkHttp
                            // returns a 504, which ends as null below.
                            request = request.newBuilder()
                                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7)
                                    .build();
                        }


                        return chain.proceed(request);
                    }

                }).build();


        // The caller's package name goes out as a "packageName" form field in the POST body on both
        // server endpoints.
        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("packageName", packageName)
                .build();

        // The application interceptor replaces this Cache-Control with its own, since header()
        // overwrites an existing value.
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .cacheControl(new CacheControl.Builder()
                        .maxAge(2, TimeUnit.HOURS)
                        .build())
                .build();

        try {
            Response response = client.newCall(request).execute();

            if (response.isSuccessful()) {
                String result = "";
                if (response.body() != null) {
                    result = response.body().string();
                    response.body().close();
                }
                return result;
            } else {
                response.close();
                return null;
            }
        } catch (IOException e) {
            // Network failures end here as null, the same as a non-2xx reply, so callers cannot
            // tell them apart.
            return null;
        } finally {
            try {
                cache.close();
            } catch (IOException e) {
            }
        }
    }
}
