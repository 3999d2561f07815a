/* Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package com.facebook.ads.internal.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** Bound only to keep the ad process's priority up. */
public class AdsProcessPriorityService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
