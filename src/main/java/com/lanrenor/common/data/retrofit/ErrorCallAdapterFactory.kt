/*
 * Wraps the RxJava 2 call adapters that Retrofit would build, so that any request error reaches
 * subscribers as a RetrofitException. get asks the RxJava factory first and returns null when it
 * has no adapter, which lets Retrofit try its next factory. ErrorCallAdapter passes the response
 * type through unchanged. Its adapt attaches onErrorResumeNext to an Observable, Single, Maybe,
 * Completable or Flowable result and returns any other result untouched. buildException sorts each
 * throwable into an HTTP, network or unexpected error. Instances come only from getFactory, since
 * the constructor is private.
 */
package com.lanrenor.common.data.retrofit

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class ErrorCallAdapterFactory private constructor() : CallAdapter.Factory() {

    /**
     * create() gives adapters with no default scheduler, so each request runs on whatever thread
     * subscribes.
     */
    private val rxFactory: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // The cast fixes the body type to Any, so an ErrorCallAdapter can be built for any return
        // type.
        val callAdapter = rxFactory[returnType, annotations, retrofit] as CallAdapter<Any, *>? ?: return null
        return ErrorCallAdapter(retrofit, callAdapter)
    }

    private class ErrorCallAdapter<R>(private val retrofit: Retrofit, private val wrapped: CallAdapter<R, *>) : CallAdapter<R, Any> {

        /**
         * Retrofit uses this to choose the body converter, for example User for a Single<User>.
         */
        override fun responseType(): Type {
            return wrapped.responseType()
        }

        override fun adapt(call: Call<R>): Any? {
            val adaptedCall = wrapped.adapt(call)

            if(adaptedCall is Observable<*>){
                return (wrapped.adapt(call) as Observable<*>)
                        .onErrorResumeNext { throwable: Throwable ->
                            Observable.error(buildException(throwable, retrofit))
                        }
            }

            if(adaptedCall is Single<*>){
                return (wrapped.adapt(call) as Single<*>)
                        .onErrorResumeNext { throwable: Throwable ->
                            Single.error(buildException(throwable, retrofit))
                        }
            }

            if(adaptedCall is Maybe<*>){
                return (wrapped.adapt(call) as Maybe<*>)
                        .onErrorResumeNext { throwable: Throwable ->
                            Maybe.error(buildException(throwable, retrofit))
                        }
            }

            if(adaptedCall is Completable){
                return (wrapped.adapt(call) as Completable)
                        .onErrorResumeNext { throwable: Throwable ->
                            Completable.error(buildException(throwable, retrofit))
                        }
            }

            if(adaptedCall is Flowable<*>){
                return (wrapped.adapt(call) as Flowable<*>)
                        .onErrorResumeNext { throwable: Throwable ->
                            Flowable.error(buildException(throwable, retrofit))
                        }
            }

            return adaptedCall
        }
    }

    companion object {

        private fun buildException(throwable: Throwable, retrofit: Retrofit): RetrofitException {

            throwable.message ?: throwable.toString()
            throwable.printStackTrace()

            // An HttpException, raised for a non-2xx response, keeps its request URL and response.
            // An IOException such as a failed connection becomes a network error. Anything else is
            // treated as unexpected.
            return when (throwable) {

                is HttpException -> {
                    val response = throwable.response()!!
                    val url = response.raw().request().url().toString()

                    RetrofitException.httpError(url, response, retrofit)
                }
                is IOException -> {
                    RetrofitException.networkError(throwable)
                }
                else -> {
                    RetrofitException.unexpectedError(throwable)
                }
            }
        }

        fun getFactory(): CallAdapter.Factory{
            return ErrorCallAdapterFactory()
        }
    }
}
