/*
 * Sends a set of picked mentions as a digest to a list of email addresses under the current
 * organization. showMentions turns each mention and its feed into one picked entry of a PICKY
 * source, then wraps that source with the addresses in DigestMentionsData. It calls sendDigest on
 * the io scheduler and delivers the result to the observer on the main thread. The view must be
 * attached before showMentions is called, because progress is shown right away.
 */
package com.lanrenor.mediatoolkit.exportmentions

import app.session.SessionStore
import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.common.mvp.BasePresenter
import com.lanrenor.common.mvp.MvpPresenter
import com.lanrenor.mediatoolkit.model.DigestMentionsData
import com.lanrenor.mediatoolkit.model.Mention
import com.lanrenor.mediatoolkit.model.api.DigestJobData
import com.lanrenor.mediatoolkit.model.api.MentionsMetadata
import com.lanrenor.mediatoolkit.model.api.SourceFeed

class ExportMentionsPresenterImpl(compositeDisposable: io.reactivex.disposables.CompositeDisposable,
                               sessionPrefImpl: SessionStore,
                               apiInterface: MediaToolkitApi
) : BasePresenter<ExportMentionsView>(
    compositeDisposable,
    sessionPrefImpl,
    apiInterface
), ExportMentionsPresenter<ExportMentionsView> {

    /**
     * An empty mentionsList still sends a request, with no picked mentions, and the entries keep
     * the order of the list.
     */
    override fun showMentions(mentionsList: List<Pair<Mention, SourceFeed>>, emailsList: List<String> ) {
        view.showProgress(true)

        // A null groupId is sent as 0, and the mention type is upper-cased, e.g. "web" becomes
        // "WEB".
        val source = MentionsMetadata.MentionsSource(
            MentionsMetadata.DataSourceType.PICKY, mentionsList.map { mentionFeed ->
                MentionsMetadata.PickedMention(
                    mentionFeed.second.keywordId,
                    mentionFeed.second.groupId ?: 0,
                    MentionsMetadata.MentionId(
                        mentionFeed.first.id,
                        mentionFeed.first.type.toUpperCase())
                )
            })

        // Each call builds its own observer, so every showMentions call tracks only its own
        // request.
        val observer = object: io.reactivex.observers.DisposableCompletableObserver() {
            // Progress is hidden only on success, just before the view closes.
            override fun onComplete() {
                view.showProgress(false)
                view.showExportFinished()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                handleErrorWithCallback(e, object: MvpPresenter.ResultCallback {
                    override fun onResult(errors: MediaToolkitApi.ErrorResponse) {
                        // A message is shown only when the error response actually holds errors.
                        if (errors.hasErrors())
                            view.showMessage(errors.buildMessage())
                    }
                })
            }
        }

        // The organization id is read from the session when the call is made, so a later change of
        // organization does not alter this request.
        apiInterface.sendDigest(
            session.currentOrganization.id, DigestMentionsData(emailsList,
                DigestJobData(source)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(observer)
        // Adding the observer lets the subscription be disposed along with compositeDisposable.
        compositeDisposable.add(observer)
    }

    /**
     * Only delegates to the base class. Attaching starts no request, so an export runs only
     * through showMentions.
     */
    override fun attachView(view: ExportMentionsView) {
        super.attachView(view)
    }

}
