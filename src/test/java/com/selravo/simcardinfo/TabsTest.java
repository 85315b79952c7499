/*
 * Drives MainActivity through its permission prompt and checks each ViewPager tab against the
 * values AppStart.loadDevice puts into the telephony shadows and the SIM phonebook provider. The
 * static helpers start the activity with permissions allowed, switch the pager to a tab and return
 * that page's view, read page titles and field texts, and check the toolbar's allow item.
 * ServicesTest reuses tab. Both tab and allowItemShown idle the main looper first, because page
 * and menu updates are posted there.
 */
package com.selravo.simcardinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selravo.simcardinfo.activities.MainActivity;
import com.selravo.simcardinfo.views.FastScroller;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's permissions and its tabs, filled from the device file. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Before
    public void setUp() {
        // Runs before each test, so the shadows and provider start from the file
        // IccProvider.device() reads unless a test loads another.
        AppStart.loadDevice();
    }

    @After
    public void tearDown() {
        // Clears the path set by anEmptySimPhonebookGivesAnEmptyList, so it does not carry into
        // later tests.
        System.clearProperty("device");
    }

    /**
     * setUp here grants no permission, so MainActivity asks on launch and this answers allow.
     */
    static Activity startAllowed() throws Exception {
        Activity activity = AppStart.launch();
        AppStart.answerPermissions(activity, true);
        return activity;
    }

    static View tab(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.container_viewpager);
        // Passing false jumps without a smooth scroll, so one idle of the main looper is enough
        // for the page's fragment view to exist.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The view comes from the fragment the adapter returns for that index; Fragment.getView()
        // is null if that fragment has no view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    static List<String> titles(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.container_viewpager);
        String[] titles = new String[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = pager.getAdapter().getPageTitle(i).toString();
        return Arrays.asList(titles);
    }

    static boolean allowItemShown(Activity activity) {
        // Menu updates are posted to the main looper, so they run before the item's visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.container_toolbar)).getMenu().findItem(R.id.action_allow).isVisible();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void asksForBothPermissionsAndShowsTheTabsOnceAllowed() throws Exception {
        MainActivity activity = (MainActivity) AppStart.launch();
        // The request is checked before any answer: both permissions in one call, phone state
        // first.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS),
                Arrays.asList(request.requestedPermissions));

        // On a denial the activity keeps its message visible and offers the allow item.
        AppStart.answerPermissions(activity, false);
        assertEquals(View.VISIBLE, activity.msg.getVisibility());
        assertTrue(allowItemShown(activity));

        // The click comes before the answer because answerPermissions answers the last recorded
        // request.
        activity.main.performClick();
        AppStart.answerPermissions(activity, true);
        assertEquals(View.GONE, activity.msg.getVisibility());
        assertEquals(Arrays.asList("SIM 1", "SIM 2", "Device", "SIM contacts"), titles(activity));
        assertTrue(!allowItemShown(activity));
    }

    @Test
    public void withoutContactsPermissionTheContactsTabIsLeftOutAndASnackbarSaysWhy() throws Exception {
        // Only phone state is granted and no prompt is answered, so the three titles and the
        // snackbar come from launch alone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity activity = AppStart.launch();
        assertEquals(Arrays.asList("SIM 1", "SIM 2", "Device"), titles(activity));
        // The snackbar text is found by walking the visible TextViews of the whole window.
        assertTrue(AppStart.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.permission_ko_contacts)));
    }

    @Test
    public void sim1TabShowsTheDefaultSim() throws Exception {
        View sim1 = tab(startAllowed(), 0);
        // Expected values match the sim1 entries of the device file as loadDevice loads them;
        // Ready is the app's text for the state number, not the number itself.
        assertEquals("Ready", text(sim1, R.id.simstate_value));
        assertEquals("89330123456789012345", text(sim1, R.id.iccid_value));
        assertEquals("356938035643809", text(sim1, R.id.imei_value));
        assertEquals("208101234567890", text(sim1, R.id.imsi_value));
        assertEquals("Example Mobile", text(sim1, R.id.spn_value));
        assertEquals("20810", text(sim1, R.id.mcc_mnc_value));
        assertEquals("+33612345678", text(sim1, R.id.msisdn_value));
        assertEquals("Voicemail", text(sim1, R.id.voicemail_value));
        assertEquals("false", text(sim1, R.id.roaming_value));
    }

    @Test
    public void sim2TabShowsTheOtherSubscription() throws Exception {
        View sim2 = tab(startAllowed(), 1);
        // SIM 2 reads the second SubscriptionInfo that loadDevice builds from the sim2 keys; its
        // data roaming, stored as 1, shows as true.
        assertEquals("Ready", text(sim2, R.id.simstate_value));
        assertEquals("89330198765432109876", text(sim2, R.id.iccid_value));
        assertEquals("Second Net", text(sim2, R.id.mobile_network_operator_value));
        assertEquals("20815", text(sim2, R.id.mcc_mnc_value));
        assertEquals("+33798765432", text(sim2, R.id.msisdn_value));
        assertEquals("true", text(sim2, R.id.roaming_value));
    }

    @Test
    public void aTabWhoseViewThePagerRebuildsReleasesItsOldBanner() throws Exception {
        Activity activity = startAllowed();
        List<TextView> banners = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // The banner is the first child of each tab's adView container; the stub AdView shows
            // Ad once loadAd has run.
            banners.add((TextView) ((ViewGroup) tab(activity, i).findViewById(R.id.adView)).getChildAt(0));
            assertEquals("Ad", banners.get(i).getText().toString());
        }
        // After the return to tab 0, all four old banners read empty: the stub's destroy sets a
        // null text, which a TextView shows as an empty string. This includes tab 0's own first
        // banner.
        tab(activity, 0);
        for (TextView banner : banners) assertEquals("", banner.getText().toString());
    }

    @Test
    public void deviceTabShowsTheBuildDetails() throws Exception {
        View device = tab(startAllowed(), 2);
        // Robolectric fills Build with its own values, so the tab is checked against the same
        // fields and not against fixed strings.
        assertEquals(Build.BOARD, text(device, R.id.text1));
        assertEquals(Build.MODEL, text(device, R.id.text12));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(device, R.id.text16));
        assertEquals(Build.FINGERPRINT, text(device, R.id.text17));
        assertEquals(Build.VERSION.INCREMENTAL, text(device, R.id.text23));
    }

    @Test
    public void contactsTabListsTheSimContactsByNameAndTheScrollerShowsTheLetter() throws Exception {
        View contacts = tab(startAllowed(), 3);
        RecyclerView list = contacts.findViewById(R.id.cardList);
        // Twelve contacts come from the provider, and the first row shows the name that sorts
        // first.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Alice Dupont", text(list.getChildAt(0), R.id.title));
        assertEquals("+33600000002", text(list.getChildAt(0), R.id.description));

        FastScroller scroller = contacts.findViewById(R.id.fastscroller);
        View handle = scroller.findViewById(R.id.fastscroller_handle);
        // The touches land one pixel right of the handle's left edge, so they fall on the handle
        // column.
        float x = handle.getX() + 1;
        long now = SystemClock.uptimeMillis();
        // A down near the top, then a move to one pixel above the bottom, drags the handle to the
        // end of the track.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, scroller.getHeight() - 1, 0));
        TextView bubble = scroller.findViewById(R.id.fastscroller_bubble);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        // The bubble shows the first letter of the contact at that position, which is the last one
        // by name.
        assertEquals("Z", bubble.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // After the posted scroll runs, the last visible row is position 11, the last of 12 items.
        assertEquals(11, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());

        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, scroller.getHeight() - 1, 0));
        // Lifting the finger leaves the bubble INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, bubble.getVisibility());
    }

    @Test
    public void anEmptySimPhonebookGivesAnEmptyList() throws Exception {
        File device = File.createTempFile("device", ".properties");
        // The file holds only sim1.state and sim1.iccid, so loadDevice builds one subscription and
        // every other key reads as null.
        Files.write(device.toPath(), "sim1.state=1\nsim1.iccid=1\n".getBytes());
        System.setProperty("device", device.getPath());
        AppStart.loadDevice();
        // With one SIM the list is read from page 2, not 3, and it has no rows.
        RecyclerView list = tab(startAllowed(), 2).findViewById(R.id.cardList);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
