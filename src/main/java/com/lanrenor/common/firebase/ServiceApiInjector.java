package com.lanrenor.common.firebase;

import com.lanrenor.common.data.retrofit.ApiInterface;

/**
 * Injects the API interface into a {@link ProcessOpenNotificationService}.
 */
public final class ServiceApiInjector {

    /**
     * Writes the field directly; the service reads apiInterface only after this has run.
     */
    public static void setApiInterface(ProcessOpenNotificationService injectInto, ApiInterface apiInterface) {
        injectInto.apiInterface = apiInterface;
    }

}
