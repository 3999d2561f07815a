/*
 * Backs a messenger service. start initializes the ads runtime for this process, creates a
 * Messenger around IncomingMessageHandler and, when configured, binds a priority service. onBind
 * hands out that Messenger's binder, and messenger is only assigned in start, so start has to run
 * before onBind. Incoming messages with what 1 or 2 register or remove a reply Messenger under the
 * ad id in the bundle; all others go to MessageProcessor. stop clears every registered client and
 * unbinds if still bound.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.VisibleForTesting;

import com.facebook.ads.internal.ipc.AdsMessengerService;
import com.facebook.ads.internal.ipc.AdsProcessPriorityService;

public class AdsIpcController implements MessengerServiceDelegate {
    final AdsMessengerService service;
    /**
     * Keeps isBound in step with the priority service connection; on disconnect it clears the flag
     * before unbinding, so stop will not unbind a second time.
     */
    final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBound = false;
            service.unbindService(serviceConnection);
        }
    };
    boolean isBound;
    private Messenger messenger;

    public AdsIpcController(AdsMessengerService service) {
        this.service = service;
    }

    @Override
    public void start() {
        AdsRuntime.isMessengerProcess = true;
        AdsInitializer.initialize(service, null, null);
        AdsInitializer.startServices(service);

        IncomingMessageHandler handler = new IncomingMessageHandler(service.getApplicationContext());
        messenger = new Messenger(handler);
        if (AdConfig.isPriorityServiceEnabled(service.getApplicationContext())) {
            // isBound holds bindService's result, so a failed bind leaves it false and stop skips
            // unbinding.
            isBound = service.bindService(new Intent(service.getApplicationContext(), AdsProcessPriorityService.class),
                    serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void stop() {
        ClientRegistry.getInstance().clear();

        if (isBound) {
            service.unbindService(serviceConnection);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @VisibleForTesting
    public static class IncomingMessageHandler extends Handler {

        private final MessageProcessor processor;

        private IncomingMessageHandler(Context context) {
            this.processor = new MessageProcessor(context);
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // The ad id is read for every message but only cases 1 and 2 use it here; it is null
            // when the key is absent.
            String adInstanceId = bundle.getString("STR_AD_ID_KEY");
            switch (msg.what) {
                case 1:
                    ClientRegistry.getInstance().register(adInstanceId, msg.replyTo);
                    break;
                case 2:
                    ClientRegistry.getInstance().unregister(adInstanceId);
                    break;
                default:
                    // Delegate message handling to IPC processor.
                    if (!this.processor.process(msg)) {
                        super.handleMessage(msg);
                    }
            }
        }
    }
}
