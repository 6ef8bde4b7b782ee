/*
 * Creates a group through the API for the session's current organization, stores the returned
 * group in the repository, then reports it to the view. The request and the repository write run
 * on the IO scheduler and the result is delivered on the main thread. Success goes to
 * onGroupCreated and failure to the base class's handleError.
 */
package com.lanrenor.mediatoolkit.creategroup;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.BasePresenter;
import com.lanrenor.mediatoolkit.group.data.GroupRepository;
import com.lanrenor.mediatoolkit.model.Group;

import app.session.SessionStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public final class CreateGroupPresenterImpl extends BasePresenter<CreateGroupView> implements CreateGroupPresenter<CreateGroupView>
{
    private final GroupRepository groupsRepo;

    public CreateGroupPresenterImpl(CompositeDisposable compositeDisposable, SessionStore sessionPrefImpl, MediaToolkitApi apiInterface, GroupRepository groupsRepo)
    {
        super(compositeDisposable, sessionPrefImpl, apiInterface);
        this.groupsRepo = groupsRepo;
    }

    @Override
    public void createGroup(String name, boolean shareFolder)
    {
        CreateGroupView view = getView();
        // Progress is shown before the request starts, and this method never hides it itself.
        view.showProgress(true);

        CompositeDisposable disposables = getCompositeDisposable();
        DisposableSingleObserver<Group> observer = new DisposableSingleObserver<Group>()
        {
            @Override
            public void onSuccess(Group group)
            {
                // getView() is read at delivery time rather than captured, so the group goes to
                // whichever view is attached at that moment.
                getView().onGroupCreated(group);
            }

            @Override
            public void onError(Throwable e)
            {
                handleError(e);
            }
        };

        // The organization id is read from the session when the request is built, and read again
        // inside map when the result is saved.
        getApiInterface().createGroup(getSession().getCurrentOrganization().getId(), name, shareFolder)
                .map(new Function<MediaToolkitApi.DataResponse<Group>, Group>()
                {
                    @Override
                    public Group apply(MediaToolkitApi.DataResponse<Group> dataResponse)
                    {
                        // Runs on the IO thread before delivery, so the repository already holds
                        // the group when the view hears of it. A throw here goes to onError
                        // instead of onSuccess.
                        groupsRepo.saveGroup(getSession().getCurrentOrganization().getId(), dataResponse.getData());
                        return dataResponse.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // Holding the observer in the shared container lets disposing that container cancel a
        // request still in flight.
        disposables.add(observer);
    }

    @Override
    public void attachView(CreateGroupView view)
    {
        super.attachView(view);
    }
}
