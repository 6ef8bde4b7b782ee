/*
 * Holds the screen's view behind a weak reference, plus a shared RxJava disposable container, the
 * session and the API client for subclass presenters. attachView must run before any call that
 * reads view. Errors from requests go through handleErrorWithCallback, which hides progress, logs
 * out on HTTP 401, lets RetrofitException.handle try the view first, and otherwise parses the
 * error body. A body that is a plain message is shown, while a body that is a list of field errors
 * goes to the callback.
 */
package com.lanrenor.common.mvp

import app.session.SessionStore
import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.common.data.retrofit.RetrofitException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

open class BasePresenter<TView : MvpView>(
    protected val compositeDisposable: CompositeDisposable,
    protected val session: SessionStore,
    protected val apiInterface: MediaToolkitApi
) : MvpPresenter<TView> {

    /**
     * Set by attachView. Calling unsubscribe or reading view before attachView throws, because
     * this property is lateinit.
     */
    private lateinit var mView: WeakReference<TView>

    override fun attachView(view: TView) {
        this.mView = WeakReference(view)
    }

    /**
     * Once unsubscribe clears the reference, or the view has been garbage collected, the referent
     * is null and this throws MvpViewNotAttachedException.
     */
    protected val view: TView
        get() = mView.run {  get() } ?: throw MvpViewNotAttachedException()

    override fun unsubscribe() {
        // clear disposes current subscriptions but leaves the container usable, so the presenter
        // can add new ones after reattaching.
        compositeDisposable.clear()
        mView.clear()
    }

    override fun logout(loggingOut: Boolean) {
        // The device removal runs on the io scheduler with ErrorObserver. The view is told to log
        // out straight away, without waiting for the request to finish.
        apiInterface
            .deleteAndroidDevice(session.getFirebaseToken(), session.token)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWith(ErrorObserver())

        view.apply {
            setLoggingOut(loggingOut)
        }
    }

    /**
     * RXJava Observer that only prints errors.
     */
    private class ErrorObserver : DisposableSingleObserver<Any>() {
        override fun onSuccess(any: Any) {}

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

    }

    open fun handleError(e: Throwable) {handleErrorWithCallback(e, null)}


    /**
     * Progress and loader are hidden first, so every path below leaves the screen without a
     * spinner.
     */
    open fun handleErrorWithCallback(e: Throwable, callback: MvpPresenter.ResultCallback?) {
        var errorMessage = "Local error occurred."

        e.printStackTrace()

        view.apply {
            showProgress(false)
            showLoader(false)
        }

        if (e is RetrofitException) {
            val response = (e as? RetrofitException)?.response
            // A 401 logs out and returns, so no message is shown.
            if (response?.code() == 401) {
                logout(true)
                return
            }

            // If handle returns true, the error is treated as dealt with and nothing more happens
            // here.
            if (!(e as? RetrofitException)!!.handle(view)) {
                // A missing body falls back to a JSON object, so the MessageResponse parse below
                // still succeeds. The body is closed after it is read.
                val stringResponse = (e as? RetrofitException)
                    ?.response?.errorBody()?.string() ?:
                                    "{\"message\":\"Empty error body\"}"
                (e as? RetrofitException)?.response?.errorBody()?.close()
                try {
                    val errorResponse = Gson()
                        .fromJson(stringResponse, MediaToolkitApi.MessageResponse::class.java)
                    // If the message field is null, the default text is kept.
                    errorMessage = errorResponse?.getMessage() ?: errorMessage
                    view.showMessage(errorMessage)
                } catch (ex: com.google.gson.JsonSyntaxException) {
                    errorMessage = "Exception GeneralError: ${ex.message}"
                    try {
                        val errorResponses = Gson()
                            .fromJson(stringResponse,
                                object : TypeToken<List<MediaToolkitApi.ErrorResponse.FieldError>>() {}.type)
                                    as List<MediaToolkitApi.ErrorResponse.FieldError>

                        // Field errors reach only the callback. Through handleError the callback
                        // is null, so nothing is shown.
                        if (callback != null) {
                            val errorResponse = MediaToolkitApi.ErrorResponse()
                            errorResponse.setErrors(errorResponses)
                            callback.onResult(errorResponse)

                        }
                    } catch (exc: com.google.gson.JsonSyntaxException) {
                        errorMessage = "Exception ValidationError: ${exc.message}"
                        view.showMessage("Error occurred: ${exc.message}")
                    }
                }
            }

        } else {

            // For non-Retrofit errors, the exception message is shown, or the default text when
            // the message is null.
            view.apply {
                showMessage(e.message ?: errorMessage)
            }

        }
    }

    class MvpViewNotAttachedException :
        RuntimeException("Please call Presenter.subscribe(View) before requesting data to the Presenter")


}
