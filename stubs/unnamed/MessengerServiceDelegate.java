/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.content.Intent;
import android.os.IBinder;

public interface MessengerServiceDelegate {
    void start();

    void stop();

    IBinder onBind(Intent intent);
}
