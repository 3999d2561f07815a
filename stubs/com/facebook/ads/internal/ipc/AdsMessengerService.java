/* Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package com.facebook.ads.internal.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AdsIpcController;
import unnamed.MessengerServiceDelegate;

/** The ad process's messenger service: it runs its delegate. */
public class AdsMessengerService extends Service {
    private final MessengerServiceDelegate delegate = new AdsIpcController(this);

    @Override
    public void onCreate() {
        super.onCreate();
        delegate.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return delegate.onBind(intent);
    }

    @Override
    public void onDestroy() {
        delegate.stop();
        super.onDestroy();
    }
}
