/*
 * Runs the app under Robolectric as a JUnit class whose single test acts as a user session, and
 * offers its setup steps to the tests as static helpers. Callers run loadDevice before launch so
 * the activity finds the phone data and the SIM phonebook provider. answerPermissions then answers
 * the activity's request, and run walks the pager, printing texts and saving screenshots. main
 * wraps this in JUnitCore so the Robolectric runner still builds the Android environment.
 */
package com.selravo.simcardinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import device.IccProvider;
import com.google.firebase.messaging.RemoteMessage;
import com.selravo.simcardinfo.messaging.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Starts the app in Robolectric, its host here: the phone is filled from the device data file
 * (-Ddevice, default stubs/device.properties), the launcher activity is taken from the manifest,
 * the permission request is answered as a user would (-Dpermissions=allow or deny), then each tab's
 * title and texts are printed and a screenshot of it is saved as target/tab-N.png. With -Dpush=text,
 * a push message with that body is delivered to the messaging service and the notification printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        // JUnitCore runs the @Test methods under RobolectricTestRunner; each failure's stack trace
        // is printed, and the exit status is 1 if any test failed.
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Fills Robolectric's telephony shadows and registers the SIM phonebook from the device file. */
    public static void loadDevice() {
        // A missing key reads as null. Boolean.parseBoolean(null) gives false, but
        // Integer.parseInt(null) throws NumberFormatException, so sim1.state is required.
        Properties device = IccProvider.device();
        Application app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setSimState(Integer.parseInt(device.getProperty("sim1.state")));
        phone.setSimSerialNumber(device.getProperty("sim1.iccid"));
        phone.setDeviceId(device.getProperty("sim1.imei"));
        phone.setSubscriberId(device.getProperty("sim1.imsi"));
        phone.setSimOperatorName(device.getProperty("sim1.name"));
        phone.setNetworkCountryIso(device.getProperty("sim1.country"));
        phone.setNetworkOperatorName(device.getProperty("sim1.carrier"));
        // The operator code is MCC then MNC, so 208 and 10 give 20810; a file without them gives
        // the text nullnull.
        phone.setSimOperator(device.getProperty("sim1.mcc") + device.getProperty("sim1.mnc"));
        phone.setLine1Number(device.getProperty("sim1.number"));
        phone.setVoiceMailAlphaTag(device.getProperty("sim1.voicemail"));
        phone.setIsNetworkRoaming(Boolean.parseBoolean(device.getProperty("sim1.roaming")));
        phone.setDeviceSoftwareVersion(device.getProperty("sim1.software"));

        List<SubscriptionInfo> sims = new ArrayList<>();
        // Slots are read while simN.iccid exists and stop at the first gap: sim1 and sim2 give ids
        // 1 and 2 in slots 0 and 1, while sim1 and sim3 alone give one subscription.
        for (int slot = 0; device.containsKey("sim" + (slot + 1) + ".iccid"); slot++) {
            String sim = "sim" + (slot + 1) + ".";
            sims.add(SubscriptionInfoBuilder.newBuilder()
                    .setId(slot + 1)
                    .setSimSlotIndex(slot)
                    .setIccId(device.getProperty(sim + "iccid"))
                    .setDisplayName(device.getProperty(sim + "name"))
                    .setCarrierName(device.getProperty(sim + "carrier"))
                    .setCountryIso(device.getProperty(sim + "country"))
                    .setMcc(device.getProperty(sim + "mcc"))
                    .setMnc(device.getProperty(sim + "mnc"))
                    .setNumber(device.getProperty(sim + "number"))
                    .setDataRoaming(Boolean.parseBoolean(device.getProperty(sim + "roaming")) ? 1 : 0)
                    .buildSubscriptionInfo());
        }
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(sims);
        // Registers IccProvider under the authority icc, so content queries for that authority
        // reach it.
        Robolectric.setupContentProvider(IccProvider.class, "icc");
    }

    /** Starts the launcher activity that the manifest names. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry; asSubclass throws ClassCastException
        // if it is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible before
        // it is returned.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Answers the activity's last permission request as a user tapping allow or deny. */
    public static void answerPermissions(Activity activity, boolean allow) {
        // The activity must already have asked; with no request recorded, request is null.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Granting comes before the callback, so permission checks inside
        // onRequestPermissionsResult already see the grant; a denial grants nothing.
        if (allow) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        // There is one result per requested permission, all alike, so two permissions allowed give
        // {GRANTED, GRANTED}.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers a push message with a notification body to the messaging service from the manifest. */
    public static void push(String body) {
        Bundle data = new Bundle();
        // Setting gcm.n.e to 1 marks the data as a notification message, so
        // RemoteMessage.getNotification() is not null and takes its body from gcm.n.body.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", body);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // The walk is depth-first, parent before children, so a title followed by a value
            // yields [title, value].
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void run() throws Exception {
        loadDevice();
        Activity activity = launch();
        // Any value other than deny, including no property at all, answers allow.
        answerPermissions(activity, !"deny".equals(System.getProperty("permissions")));

        ViewPager pager = activity.findViewById(R.id.container_viewpager);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        // A null adapter means the pager has no tabs, so the main screen's texts and one
        // screenshot, tab-0, are taken instead.
        if (tabs == null) {
            System.out.println("Main screen: " + texts(activity.findViewById(R.id.main)));
            screenshot(activity, "target/tab-0.png");
        }
        // Tab files are numbered from 1, so tab-0 never clashes with them.
        for (int i = 0; tabs != null && i < tabs.getCount(); i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== Tab " + (i + 1) + ": " + tabs.getPageTitle(i));
            for (String text : texts(tabs.getItem(i).getView())) System.out.println("   " + text);
            screenshot(activity, "target/tab-" + (i + 1) + ".png");
        }

        // The default is empty, so no push is sent unless -Dpush gives a body.
        String body = System.getProperty("push", "");
        if (!body.isEmpty()) {
            push(body);
            for (Notification notification : shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications()) {
                System.out.println("Notification: " + shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText());
            }
        }
    }

    private static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out window's size, and createBitmap throws
        // IllegalArgumentException if either side is 0. Real pixels come from the NATIVE graphics
        // mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored. The target folder must exist, or
            // FileOutputStream throws FileNotFoundException.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (screenshot " + file + ")");
    }
}
