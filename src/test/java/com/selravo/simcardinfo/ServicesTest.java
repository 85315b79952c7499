/*
 * Checks the app's ads, screen tracking and push notifications against the ad, analytics and
 * messaging stubs, which report through Android log lines and not a network. Tests read those
 * lines from ShadowLog or inspect shadowed system services. setUp has already filled the phone and
 * granted both permissions, so MainActivity shows its tabs without a prompt.
 */
package com.selravo.simcardinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.selravo.simcardinfo.activities.MainActivity;
import com.selravo.simcardinfo.messaging.MyFirebaseMessagingService;
import com.selravo.simcardinfo.utils.UtilAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Ads, analytics and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppStart.loadDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        // A static field, cleared so an ad object left by an earlier test is not reused here.
        UtilAds.INTERSTITIAL_AD = null;
    }

    /** Launches the app, then brings it back to the front twice; each time SIM 1 and SIM 2 resume. */
    private int[] interstitialsShown() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        int[] shown = new int[3];
        for (int i = 0; i < shown.length; i++) {
            if (i > 0) controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            // This is a running total: the stub InterstitialAd logs one line under this tag per
            // show(), so shown holds totals after launch, after the first return and after the
            // second.
            shown[i] = ShadowLog.getLogsForTag("InterstitialAd").size();
        }
        return shown;
    }

    @Test
    public void interstitialShowsOnTheFifthScreenWhenOnline() {
        int[] shown = interstitialsShown();
        assertEquals(0, shown[1]);
        assertEquals(1, shown[2]);
        // The stub's show() clears the loaded flag, so true here means loadAd ran again after the
        // ad was shown.
        assertTrue(UtilAds.INTERSTITIAL_AD.isLoaded());
    }

    @Test
    public void noInterstitialWhenOffline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(0, interstitialsShown()[2]);
    }

    @Test
    public void everyScreenSendsItsScreenView() throws Exception {
        TabsTest.tab(AppStart.launch(), 3);
        StringBuilder hits = new StringBuilder();
        for (ShadowLog.LogItem hit : ShadowLog.getLogsForTag("Tracker")) hits.append(hit.msg);
        for (String screen : new String[] { "Main", "Sim1", "Sim2", "Device", "Contacts" }) {
            // Tracker logs a TreeMap, so keys sort as &cd, &t, &tid and a hit reads {&cd=Main,
            // &t=screenview, ...}; the trailing comma keeps Sim1 from matching a longer name such
            // as Sim10.
            assertTrue(screen, hits.toString().contains("&cd=" + screen + ","));
        }
    }

    @Test
    public void aPushMessagePostsANotificationThatOpensTheApp() {
        AppStart.push("Your SIM report is ready");
        // A second, empty message follows; the count of one below shows that it posts nothing.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(new Bundle()));

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("SIM Card Info", shadowOf(posted.get(0)).getContentTitle());
        assertEquals("Your SIM report is ready", shadowOf(posted.get(0)).getContentText());
        assertEquals(MainActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
