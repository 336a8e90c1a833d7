package ua.com.wl.dlp.data.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the API interfaces against the server at baseUrl (see Configurator.serverUrl).
 */
class ApiFactory(baseUrl: String, client: OkHttpClient = OkHttpClient()) {

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> create(api: Class<T>): T = retrofit.create(api)
}
