package com.lanrenor.common.data.retrofit

import com.istudio.mediatoolkitmobile.R
import com.lanrenor.common.mvp.MvpView
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException

/**
 * An error of an API call, as ErrorCallAdapterFactory reports it: an HTTP status with its
 * response, no network, or anything else.
 */
class RetrofitException private constructor(
    message: String?,
    val url: String?,
    val response: Response<*>?,
    val kind: Kind,
    exception: Throwable?,
    val retrofit: Retrofit?
) : RuntimeException(message, exception) {

    enum class Kind { NETWORK, HTTP, UNEXPECTED }

    /**
     * Shows the error on the view where it needs no response body, and says whether it did; an
     * HTTP error is left to the caller, which reads its body.
     */
    fun handle(view: MvpView): Boolean = when (kind) {
        Kind.NETWORK -> {
            view.showErrorResId(R.string.no_internet_connection)
            true
        }
        Kind.UNEXPECTED -> {
            view.showMessage(message ?: cause.toString())
            true
        }
        Kind.HTTP -> false
    }

    companion object {
        @JvmStatic
        fun httpError(url: String, response: Response<*>, retrofit: Retrofit) =
            RetrofitException("${response.code()} ${response.message()}", url, response, Kind.HTTP, null, retrofit)

        @JvmStatic
        fun networkError(exception: IOException) =
            RetrofitException(exception.message, null, null, Kind.NETWORK, exception, null)

        @JvmStatic
        fun unexpectedError(exception: Throwable) =
            RetrofitException(exception.message, null, null, Kind.UNEXPECTED, exception, null)
    }
}
