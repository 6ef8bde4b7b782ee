package com.lanrenor.common.firebase;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;

/**
 * Injects the API interface into a {@link ProcessOpenNotificationService}.
 */
public final class ServiceApiInjector {

    /**
     * Writes the field directly; the service reads apiInterface only after this has run.
     */
    public static void setApiInterface(ProcessOpenNotificationService injectInto, MediaToolkitApi apiInterface) {
        injectInto.retrofitHelper = apiInterface;
    }

}
