/*
 * Robolectric tests that launch the app through AppStart, drive its options menu, rate prompt and
 * PDF export, and check the dialogs, toasts and started intents; they also test PDFWriter's output
 * directly. select, press and message are shared steps: open a menu item and get its dialog, press
 * a dialog button and get the activity it started, and read a dialog's message. export runs the
 * whole export flow and returns the written file as text, so the tests can search the raw PDF.
 */
package com.selravo.simcardinfo;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selravo.simcardinfo.pdf.PDFWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The options menu, the PDF report and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {

    @Before
    public void setUp() {
        // Runs before each test: device data is loaded and both phone-state and contacts
        // permissions are granted.
        AppStart.loadDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
    }

    static Dialog select(Activity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        return ShadowDialog.getLatestDialog();
    }

    static Intent press(Activity activity, Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Idling the main looper runs the work the click posted before the started activity is
        // read; getNextStartedActivity gives null when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void menuItemsOpenTheirDialogsAndIntents() throws Exception {
        Activity activity = AppStart.launch();
        int ok = AlertDialog.BUTTON_POSITIVE;
        // Contact, other apps and pro each confirm through a dialog, and its positive button leads
        // to a mail or market link.
        assertEquals("mailto:contact@app-vendor.example", press(activity, select(activity, R.id.action_contact), ok).getDataString());
        assertEquals("market://search?q=pub:AppVendor", press(activity, select(activity, R.id.action_other_apps), ok).getDataString());
        assertEquals("market://details?id=com.selravo.simcardinfo.pro", press(activity, select(activity, R.id.action_pro), ok).getDataString());
        assertTrue(press(activity, select(activity, R.id.action_rate), ok).getDataString().startsWith("market://details?id="));

        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Share starts a chooser, so the text is read from the intent wrapped in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(activity.getString(R.string.msg_cookies), message(select(activity, R.id.action_cookies)));
        // Privacy shows no dialog and opens the policy page directly.
        shadowOf(activity).clickMenuItem(R.id.action_privacy);
        assertEquals("https://www.app-vendor.example/simcardinfo/privacypolicy.html", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(message(select(activity, R.id.action_about)).endsWith(BuildConfig.VERSION_NAME));
    }

    @Test
    public void storeLinksFallBackToTheWebStoreWithoutAStoreApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.selravo.simcardinfo.pro"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the market link fails and the registered web URL opens
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Activity activity = AppStart.launch();
        assertEquals(web.getData(), press(activity, select(activity, R.id.action_pro), AlertDialog.BUTTON_POSITIVE).getData());
    }

    @Test
    public void ratePromptShowsOnTheFifthLaunchAndYesOpensTheStoreOnce() throws Exception {
        for (int i = 0; i < 4; i++) AppStart.launch();
        assertNull(ShadowDialog.getLatestDialog());
        Activity activity = AppStart.launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.rate_msg), message(prompt));
        assertEquals("market://details?id=com.selravo.simcardinfo", press(activity, prompt, AlertDialog.BUTTON_POSITIVE).getDataString());

        // reset clears the latest dialog so the next check only sees dialogs from later launches;
        // after yes, a sixth launch shows nothing.
        ShadowDialog.reset();
        AppStart.launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateLaterCountsAgainAndNoOptsOut() throws Exception {
        for (int i = 0; i < 4; i++) AppStart.launch();
        Activity activity = AppStart.launch();
        // The neutral button restarts the count: four more launches show nothing and the fifth
        // prompts again.
        press(activity, ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEUTRAL);
        ShadowDialog.reset();
        for (int i = 0; i < 4; i++) AppStart.launch();
        assertNull(ShadowDialog.getLatestDialog());

        activity = AppStart.launch();
        // The negative button starts no activity, and the launch after it shows no prompt.
        assertNull(press(activity, ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE));
        ShadowDialog.reset();
        AppStart.launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    static String export() throws Exception {
        Activity activity = AppStart.launch();
        shadowOf(activity).clickMenuItem(R.id.export_pdf);
        AppStart.answerPermissions(activity, true);
        // Polls up to 200 times at 50 ms each, about 10 s, idling the main looper each turn, until
        // a toast appears.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The latest dialog must be closed by the time the toast shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast text holds the file path starting at its first slash; decoding as ISO-8859-1
        // maps each byte to one char, the same mapping PDFWriter's output uses.
        return new String(Files.readAllBytes(Paths.get(toast.substring(toast.indexOf('/')))), ISO_8859_1);
    }

    /** Two SIM slots with no active subscription, where the subscription list is null. */
    @Implements(SubscriptionManager.class)
    public static class TwoEmptySlots extends ShadowSubscriptionManager {
        @Implementation
        protected int getActiveSubscriptionInfoCountMax() {
            // Reports two slots while the test sets the active list to null, so no slot has a
            // subscription.
            return 2;
        }
    }

    @Test
    public void exportWritesTheReportAsAPdf() throws Exception {
        String pdf = export();
        assertTrue(pdf.startsWith("%PDF-1.4\n") && pdf.endsWith("%%EOF\n"));
        // Pages are objects 7, 9, 11 and 13, so objects 3 to 6 are the shared fonts and images,
        // and there are four pages in all.
        assertTrue(pdf.contains("/Type /Pages /Kids [ 7 0 R 9 0 R 11 0 R 13 0 R ] /Count 4"));
        assertTrue(pdf.contains("/Subtype /Image /Width 160 /Height 160"));
        assertTrue(pdf.contains("(ICCID : 89330198765432109876)"));
        assertTrue(pdf.contains("(Phone number : +33798765432)"));
        assertTrue(pdf.contains("(4 / 4)"));
    }

    @Test
    @Config(shadows = TwoEmptySlots.class)
    public void exportWithTwoEmptySlotsMarksSim2Absent() throws Exception {
        // Acts on the shadow installed by the Config above.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(null);
        assertTrue(export().contains("(SIM state : Absent)"));
    }

    @Test
    public void refusedStorageSaysSoInASnackbar() throws Exception {
        Activity activity = AppStart.launch();
        shadowOf(activity).clickMenuItem(R.id.export_pdf);
        // Refusing the permission shows the denial text among the activity's views instead of
        // writing a file.
        AppStart.answerPermissions(activity, false);
        assertTrue(AppStart.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.permission_denied_export)));
    }

    @Test
    public void pdfWriterEscapesTextAndIndexesEveryObject() {
        PDFWriter writer = new PDFWriter(100, 100);
        writer.setFont("Type1", "Times-Roman", "WinAnsiEncoding");
        writer.addText(10, 20, 12, "a (b) \\ c");
        writer.newPage();
        String pdf = writer.asString();
        assertTrue(pdf.contains("BT /F1 12 Tf 10 20 Td (a \\(b\\) \\\\ c) Tj ET\n"));

        Matcher startXref = Pattern.compile("startxref\n(\\d+)").matcher(pdf);
        assertTrue(startXref.find());
        int xref = Integer.parseInt(startXref.group(1));
        // One font and two pages give seven objects: the catalog, the page tree, the font, then
        // page 4 with content 5 and page 6 with content 7. The xref has eight entries, counting
        // object 0.
        assertTrue(pdf.startsWith("xref\n0 8\n", xref));
        // Entries are matched from the xref onward, and each offset must point at its object's
        // header, checked in order from 1 to 7.
        Matcher entries = Pattern.compile("(\\d{10}) 00000 n \n").matcher(pdf.substring(xref));
        for (int object = 1; object <= 7; object++) {
            assertTrue(entries.find());
            assertTrue(pdf.startsWith(object + " 0 obj\n", Integer.parseInt(entries.group(1))));
        }
    }
}
