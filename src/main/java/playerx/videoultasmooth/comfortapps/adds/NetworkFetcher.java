package playerx.videoultasmooth.comfortapps.adds;

import android.content.Context;

import b.aa;
import b.s;
import b.u;
import b.v;
import b.y;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class NetworkFetcher {
    public static class CacheInterceptor implements s {

        public CacheInterceptor() {
        }

        @Override
        public aa a(s.a_2 chain) throws IOException {
            aa response = chain.a(chain.a());
            // The Cache-Control value built here is 15 minutes, i.e. max-age=900.
            b.d cacheControl = new b.d.a_2()
                    .a(15, TimeUnit.MINUTES)
                    .c();

            return response.i()
                    .b("Pragma")
                    .b("Cache-Control")
                    .a("Cache-Control", cacheControl.toString())
                    .a();
        }

    }

    /**
     * Returns null on an IOException or when the response check fails. Callers treat null as an
     * error.
     */
    public static String fetch(Context context, String url, String packagename) {
        File cacheDirectory = new File(context.getCacheDir(), "responses");
        // 10 * 1024 * 1024 = 10,485,760 bytes. The client below uses the same directory and size.
        b.c_2 cache = new b.c_2(cacheDirectory, 10 * 1024 * 1024); // 10 MB

        v client = new v.a_2()
                .b(new CacheInterceptor())
                .a(new b.c_2(cacheDirectory, 10 * 1024 * 1024L))
                .a(new s() {
                    @Override
                    public aa a(s.a_2 chain) throws IOException {
                        y request = chain.a();
                        // Online requests accept responses up to 60 seconds old. Offline requests
                        // accept only cached entries up to 60*60*24*7 = 604,800 seconds stale.
                        if (EndAd.isNetworkConnected(context)) {
                            request = request.e()
                                    .a("Cache-Control", "public, max-age=" + 60)
                                    .a();
                        } else {
                            request = request.e()
                                    .a("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7)
                                    .a();
                        }


                        return chain.a(request);
                    }

                }).a();


        // The caller's package name goes out as a "packageName" header on both server endpoints.
        u headersPassed = new u.a_2()
                .a(u.e)
                .a("packageName", packagename)
                .a();

        y request = new y.a_2()
                .a(url)
                .a(headersPassed)
                .a(new b.d.a_2()
                        .a(2, TimeUnit.HOURS)
                        .c())
                .a();

        try {
            aa response = client.a(request).a();

            if (response.d()) {
                String result = "";
                if (response.h() != null) {
                    result = response.h().d();
                    response.h().close();
                }
                return result;
            } else {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
    }
}
