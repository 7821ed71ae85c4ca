/*
 * Builds one lazily created Retrofit instance for JSON calls over HTTPS and returns it from
 * instance. The first call assembles Gson, a TLS 1.2-only connection spec, a certificate pinner
 * and an OkHttp client, then caches the result in retrofit. Later calls return the cached object.
 * The getter is synchronized, so concurrent first calls still build only one client.
 */
package app.network

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * Cache read by instance. Because the property is publicly settable, assigning null makes the
     * next instance call rebuild the whole client.
     */
    var retrofit: Retrofit? = null

    @get:Synchronized
    val instance: Retrofit
        get() {
            if (retrofit == null) {
                val gson = GsonBuilder()
                    .disableHtmlEscaping()
                    .create()

                // This is the only spec passed to the client, so connections use TLS 1.2 with the
                // MODERN_TLS cipher suites, and other TLS versions and cleartext are refused.
                val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build()


                // For this host, a handshake succeeds only if the certificate chain holds a key
                // matching at least one of the two pins.
                val certificatePinner = CertificatePinner.Builder()
                    .add("api.example", "sha256/g4ET03dALZdEYz2WrmpMXbof3xPW3o7Wzs4OCdMaG4k=")
                    .add("api.example", "sha256/YK5r5btioQiaUGjRxoacI/EjSwiBNo4KDAxrU3/uunQ=")
                    .build()


                // Connect, read and write each time out separately after 180 seconds.
                val okHttpClient = OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .certificatePinner(certificatePinner)
                    .connectionSpecs(listOf(spec))
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .build()


                retrofit = Retrofit.Builder()
                    .baseUrl("https://api.example/")
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
            }
            return retrofit!!
        }


}
