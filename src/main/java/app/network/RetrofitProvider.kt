package app.network

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit of the KYC SDK. Its base URL is the KYC gateway setting: the system property
 * "bcfullkyc.base.url", by default the gateway on loopback port 18091 (served by the stand-in
 * backend's KycServer). It must end in "/".
 */
object RetrofitProvider {

    const val DEFAULT_BASE_URL = "http://127.0.0.1:18091/"

    val retrofit: Retrofit by lazy {
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .baseUrl(System.getProperty("bcfullkyc.base.url", DEFAULT_BASE_URL))
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun getInstance(): Retrofit = retrofit
}
