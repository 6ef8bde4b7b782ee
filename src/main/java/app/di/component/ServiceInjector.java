/*
 * Entry points for injecting the two services; DaggerServiceComponent implements them and fills
 * each from the app component.
 */
package app.di.component;

import com.lanrenor.common.firebase.ProcessOpenNotificationService;
import com.lanrenor.mediatoolkit.firebase.MyFirebaseMessagingService;

public interface ServiceInjector {
    void injectMessagingService(MyFirebaseMessagingService service);

    void injectNotificationService(ProcessOpenNotificationService service);
}
