/*
 * Exercises the ad helpers in package unnamed under Robolectric. It covers the AdChoices overlay
 * with a native ad whose data the test sets, the banner view's size checks and error reporting,
 * the messenger service's client registry, the controller's unbinding, and install-state parsing.
 * ServedAd overrides e() so the overlay reads hidden and forced flags and an icon chosen per test,
 * and it counts AdChoices clicks. Timed behaviour is driven by idling the main looper by hand, and
 * ClientRegistry.getInstance() is process-wide state that the messenger test reads directly.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.a;
import com.facebook.ads.b;
import com.facebook.ads.c;
import com.facebook.ads.d;
import com.facebook.ads.g;
import com.facebook.ads.h;
import com.facebook.ads.internal.ipc.AdsMessengerService;
import com.facebook.ads.s;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vendored parts of the ad SDK, run through the stand-ins that never have an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPartsTest {

    /** A native ad as a served one would be: the test decides its data, icon and label. */
    private static class ServedAd extends s {
        /**
         * Built in the constructor from the two flags and handed out through the controller's
         * getAdData().
         */
        final AdData data;
        final AdImage icon;
        /**
         * Counts onAdChoicesClicked calls, so a test can tell a tap that only expands the badge
         * (count unchanged) from one that opens AdChoices (count goes up).
         */
        int adChoicesClicks;
        /**
         * Replaces the NativeAdController that s creates for itself, because e() returns this one;
         * the overlay therefore sees this ad's data and icon.
         */
        private final NativeAdController controller = new NativeAdController() {
            @Override
            public AdData getAdData() {
                return data;
            }

            @Override
            public AdImage getAdChoicesIcon() {
                return icon;
            }

            @Override
            public void onAdChoicesClicked() {
                adChoicesClicks++;
            }
        };

        /**
         * The hidden and forced arguments become the AdData flags; icon may be null, which the
         * forced case uses.
         */
        ServedAd(final boolean hidden, final boolean forced, AdImage icon) {
            super(RuntimeEnvironment.getApplication(), "native");
            this.icon = icon;
            data = new AdData() {
                @Override
                public boolean isAdChoicesHidden() {
                    return hidden;
                }

                @Override
                public boolean isAdChoicesForced() {
                    return forced;
                }
            };
        }

        @Override
        public NativeAdController e() {
            return controller;
        }
    }

    /**
     * A 16 by 16 AdChoices icon; only its size is given.
     */
    private static final AdImage ICON = new AdImage() {
        @Override
        public int getWidth() {
            return 16;
        }

        @Override
        public int getHeight() {
            return 16;
        }
    };

    /**
     * Sends only an ACTION_DOWN at (1, 1) with equal down and event times and no ACTION_UP, so
     * every assertion after a tap expects the overlay to act on the down alone.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void hiddenAdChoicesAreGoneUnlessForced() {
        // Hidden and not forced: the badge must be GONE with no children, even though the ad has
        // an icon.
        b badge = new b(RuntimeEnvironment.getApplication());
        new AdChoicesOverlay(badge, RuntimeEnvironment.getApplication(), new ServedAd(true, false, ICON)).render(true, null);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, badge.getChildCount());

        // Hidden but forced and with no icon: the badge must show, and its first child must be the
        // text label "AdChoices".
        badge = new b(RuntimeEnvironment.getApplication());
        new AdChoicesOverlay(badge, RuntimeEnvironment.getApplication(), new ServedAd(true, true, null)).render(true, null);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("AdChoices", ((TextView) badge.getChildAt(0)).getText().toString());
    }

    @Test
    public void withoutAnIconTheLabelShowsAndATapIsAClick() {
        ServedAd ad = new ServedAd(false, false, ICON);
        b badge = new b(RuntimeEnvironment.getApplication());
        AdChoicesOverlay overlay = new AdChoicesOverlay(badge, RuntimeEnvironment.getApplication(), ad);
        // With false as the first argument the badge gets one child and starts expanded, even
        // though the ad has an icon, so the very first tap already counts as a click.
        overlay.render(false, null);
        assertEquals(1, badge.getChildCount());
        assertTrue(overlay.isExpanded);
        tap(badge);
        assertEquals(1, ad.adChoicesClicks);
    }

    @Test
    public void theLiteBadgeWidensOnATapAndCollapsesAfterThreeSeconds() {
        ServedAd ad = new ServedAd(false, false, ICON);
        // A real activity and parent layout let the badge be measured and laid out when the looper
        // idles, so getWidth() yields a width to compare.
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout adView = new RelativeLayout(activity);
        b badge = new b(activity);
        adView.addView(badge);
        activity.setContentView(adView);
        AdChoicesOverlay overlay = new AdChoicesOverlay(badge, activity, ad);
        overlay.render(true, null);
        // With true the icon is the second child, and the text starts at width 0 with the badge
        // collapsed.
        assertTrue(badge.getChildAt(1) instanceof ImageView);
        assertEquals(0, overlay.adChoicesText.getLayoutParams().width);
        assertFalse(overlay.isExpanded);
        // Runs the pending layout so that narrow holds the collapsed width.
        shadowOf(Looper.getMainLooper()).idle();
        int narrow = badge.getWidth();

        // A first tap on a collapsed badge only starts an ExpandAnimation; no click is counted.
        tap(badge);
        assertTrue(badge.getAnimation() instanceof ExpandAnimation);
        assertEquals(0, ad.adChoicesClicks);
        // The test allows 500 ms for the expansion to finish; after that the text must have a
        // positive width and the badge must be wider than before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(overlay.adChoicesText.getLayoutParams().width > 0);
        assertTrue(badge.getWidth() > narrow);
        // Once the badge is expanded, a tap is a click, so the count goes from 0 to 1.
        tap(badge);
        assertEquals(1, ad.adChoicesClicks);

        // Another 3000 ms of main-looper time, with no tap, must leave the badge running a
        // CollapseAnimation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(badge.getAnimation() instanceof CollapseAnimation);
        // 500 ms more lets the collapse finish, leaving the overlay collapsed and the text back at
        // width 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(overlay.isExpanded);
        assertEquals(0, overlay.adChoicesText.getLayoutParams().width);
    }

    @Test
    public void aBannerRefusesBadSizesAndReportsErrorsUntilDestroyed() {
        // Both a null size and g.b, which g builds as -1 by -1, must make the constructor throw
        // IllegalArgumentException; reaching fail means one of them did not.
        for (g size : new g[]{null, g.b}) {
            try {
                new h(RuntimeEnvironment.getApplication(), "banner", size);
                fail("a banner of size " + size);
            } catch (IllegalArgumentException expected) {
            }
        }
        // Records the ad passed to each onError, so the test can check which ad reported and how
        // many reports came.
        final List<Object> errors = new ArrayList<>();
        d listener = new d() {
            @Override
            public void onError(a ad, c error) {
                errors.add(ad);
            }

            @Override
            public void onAdLoaded(a ad) {
                fail("no ad is served");
            }

            @Override
            public void onAdClicked(a ad) {
            }

            @Override
            public void onLoggingImpression(a ad) {
            }
        };
        h banner = new h(RuntimeEnvironment.getApplication(), "banner", new g(320, 50));
        banner.setAdListener(listener);
        // The load must report its error before a() returns, with the banner itself passed as the
        // ad.
        banner.a();
        assertSame(banner, errors.get(0));

        // The child added here lets the test check that b() empties the banner.
        banner.addView(new View(RuntimeEnvironment.getApplication()));
        banner.b();
        assertEquals(0, banner.getChildCount());
        // Setting the listener again after destroy must not bring loading back: the second a()
        // adds no error, so the count stays at 1.
        banner.setAdListener(listener);
        banner.a();
        assertEquals(1, errors.size());
    }

    @Test
    public void theMessengerServiceRegistersAndDropsClients() throws Exception {
        // create() runs onCreate, which starts the delegate, and that must mark the process as the
        // messenger process.
        ServiceController<AdsMessengerService> service = Robolectric.buildService(AdsMessengerService.class).create();
        assertTrue(AdsRuntime.isMessengerProcess);
        // Messages sent through this messenger reach the service's handler only when the main
        // looper is idled.
        Messenger messenger = new Messenger(service.get().onBind(new Intent()));
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()));
        // Message 1 must register replyTo under the ad id, while message 3 must not, so "ad-3"
        // stays absent.
        for (int what : new int[]{1, 3}) {
            Message message = Message.obtain(null, what);
            message.getData().putString("STR_AD_ID_KEY", "ad-" + what);
            message.replyTo = client;
            messenger.send(message);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(client, ClientRegistry.getInstance().get("ad-1"));
        assertNull(ClientRegistry.getInstance().get("ad-3"));

        // Message 2 removes a client by ad id alone; no replyTo is set.
        Message unregister = Message.obtain(null, 2);
        unregister.getData().putString("STR_AD_ID_KEY", "ad-1");
        messenger.send(unregister);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ClientRegistry.getInstance().get("ad-1"));

        // A client put straight into the registry must also be dropped on destroy, since onDestroy
        // calls the delegate's stop().
        ClientRegistry.getInstance().register("ad-4", client);
        service.destroy();
        assertNull(ClientRegistry.getInstance().get("ad-4"));
    }

    @Test
    public void stopUnbindsThePriorityServiceOnlyWhenBound() {
        AdsMessengerService service = Robolectric.setupService(AdsMessengerService.class);
        // A second controller on the same service lets the test drive its binding state by hand.
        AdsIpcController controller = new AdsIpcController(service);
        // Before any connection, stop() must unbind nothing.
        controller.stop();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().isEmpty());
        // A faked connection makes the next stop() unbind exactly this controller's
        // serviceConnection.
        controller.serviceConnection.onServiceConnected(new ComponentName(service, AdsMessengerService.class), new Binder());
        controller.stop();
        assertSame(controller.serviceConnection, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().get(0));
        // A disconnect must clear isBound.
        controller.serviceConnection.onServiceDisconnected(null);
        assertFalse(controller.isBound);
    }

    @Test
    public void installStateIgnoresCaseAndLocale() {
        Locale locale = Locale.getDefault();
        try {
            // Turkish case rules map "i" and "I" differently from English, so parsing that relied
            // on the default locale for case changes could fail to match "installed".
            Locale.setDefault(new Locale("tr", "TR"));
            assertEquals(InstallState.INSTALLED, InstallState.fromString("installed"));
            assertEquals(InstallState.NOT_INSTALLED, InstallState.fromString("Not_Installed"));
            // Null, empty and unknown strings must all give NONE rather than throw.
            assertEquals(InstallState.NONE, InstallState.fromString(null));
            assertEquals(InstallState.NONE, InstallState.fromString(""));
            assertEquals(InstallState.NONE, InstallState.fromString("unknown"));
        } finally {
            // Restores the saved default locale so that later tests run under it.
            Locale.setDefault(locale);
        }
    }
}
