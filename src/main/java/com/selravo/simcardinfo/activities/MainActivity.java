/*
 * Hosts the app's main screen: it asks for phone-state and contacts permissions, then builds tabs
 * for the first SIM, an optional second SIM, the device and SIM contacts. Control starts in
 * onCreate, which calls askForPerm; permission results come back through EasyPermissions into
 * onPermissionsGranted or onPermissionsDenied, which either build the tabs or show a tap-to-retry
 * message. The options menu changes with the current grants and offers a PDF export. That export
 * needs storage permission, builds the report off the UI thread with PDFWriter, then writes it to
 * external storage back on the UI thread.
 */
package com.selravo.simcardinfo.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.selravo.simcardinfo.R;
import com.selravo.simcardinfo.adapters.ViewPagerAdapter;
import com.selravo.simcardinfo.fragments.DeviceFragment;
import com.selravo.simcardinfo.fragments.Sim1Fragment;
import com.selravo.simcardinfo.fragments.Sim2Fragment;
import com.selravo.simcardinfo.fragments.SimContactsFragment;
import com.selravo.simcardinfo.pdf.PDFWriter;
import com.selravo.simcardinfo.utils.AppRater;
import com.selravo.simcardinfo.utils.InfosWrapper;
import com.selravo.simcardinfo.utils.SIMCardInfoApplication;
import com.selravo.simcardinfo.utils.ScreenNames;
import com.selravo.simcardinfo.utils.UtilInfos;
import com.selravo.simcardinfo.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

  /**
   * Number of permissions in the combined request; onPermissionsDenied compares the denied list's
   * size to this to tell whether both were refused.
   */
  public static final int NB_PERMISSIONS = 2;
  /**
   * Request code for the combined phone-state and contacts request, routed in onPermissionsGranted
   * and onPermissionsDenied.
   */
  public static final int RC_PERMISSIONS = 101;
  /**
   * Request code for the storage request made before a PDF export; granting it starts export().
   */
  public static final int RC_PERMISSION_WRITE_STORAGE = 201;

  /**
   * Set by showProgressDialog and dismissed by hideProgressDialog; it stays null until the first
   * export.
   */
  private MaterialDialog progressDialog;

  /**
   * Message shown when both permissions were refused; ButterKnife binds it in onCreate, so it is
   * only usable after that call.
   */
  @BindView(R.id.msg) public TextView msg;
  /**
   * Root view used as the Snackbar anchor and, while the retry message is shown, as the tap target
   * that asks for permissions again.
   */
  @BindView(R.id.main) public View main;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Must run after setContentView, since binding looks up msg and main in the inflated layout;
    // askForPerm below relies on them.
    ButterKnife.bind(this);

    setSupportActionBar(findViewById(R.id.container_toolbar));

    // The completion callback is left empty, so nothing in this screen waits for ad
    // initialization.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override public void onInitializationComplete(InitializationStatus initializationStatus) {

      }
    });

    // Either requests permissions or builds the tabs right away if at least one permission is
    // already held.
    askForPerm();
  }

  @Override protected void onResume() {
    super.onResume();

    // Sent on every resume, so returning from another app or a permission dialog records another
    // screen view.
    sendScreenView(this);
  }

  /**
   * Builds a new adapter on each call and adds tabs in a fixed order: SIM 1 and maybe SIM 2
   * (phone-state only), then Device (always), then SIM contacts (contacts only). With only
   * contacts granted, the pager shows Device and SIM contacts.
   */
  private void setupViewPager(ViewPager viewPager) {
    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

    if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
      adapter.addFrag(new Sim1Fragment(), getString(R.string.sim1));

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
        SubscriptionManager subscriptionManager = SubscriptionManager.from(this);
        // This is the maximum number of subscriptions the device can hold at once, not the number
        // of SIMs inserted, so a dual-slot phone with one card still gets the SIM 2 tab.
        int activeCount = subscriptionManager.getActiveSubscriptionInfoCountMax();

        if (activeCount > 1) {
          adapter.addFrag(new Sim2Fragment(), getString(R.string.sim2));
        }
      }
    } else {
      Snackbar.make(main, R.string.permission_ko_sim, Snackbar.LENGTH_LONG).show();
    }

    adapter.addFrag(new DeviceFragment(), getString(R.string.device_tab));

    if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
      adapter.addFrag(new SimContactsFragment(), getString(R.string.sim_contacts));
    } else {
      Snackbar.make(main, R.string.permission_ko_contacts, Snackbar.LENGTH_LONG).show();
    }

    viewPager.setAdapter(adapter);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main, menu);
    return true;
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    // The allow item stays visible while either permission is missing; invalidateOptionsMenu after
    // a grant makes this run again.
    menu.findItem(R.id.action_allow).setVisible(!EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE) || !EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS));
    // Export is offered only with phone-state access, because the report reads the SIM through
    // TelephonyManager.
    menu.findItem(R.id.export_pdf).setVisible(EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE));
    menu.findItem(R.id.action_share).setVisible(InfosWrapper.isGoogle());

    menu.findItem(R.id.action_pro).setVisible(InfosWrapper.isGoogle() && !InfosWrapper.isGooglePro());

    return super.onPrepareOptionsMenu(menu);
  }

  /**
   * Each case only starts an action; the method always returns the superclass result, so every
   * item passes through the default handling too.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_allow:
        // Same combined request as askForPerm, so the result goes through RC_PERMISSIONS and can
        // rebuild the tabs.
        EasyPermissions.requestPermissions(this, getString(R.string.permissions_msg), RC_PERMISSIONS, new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS });
        break;
      case R.id.action_contact:
        new MaterialDialog.Builder(this)
                .content(R.string.contact_msg)
                .positiveText(R.string.contact)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                  @Override
                  public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    UtilInfos.contact(MainActivity.this);
                  }
                })
                .show();
        break;
      case R.id.action_other_apps:
        new MaterialDialog.Builder(this)
                .content(R.string.more_apps_msg)
                .positiveText(R.string.discover)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                  @Override
                  public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    InfosWrapper.otherApps(MainActivity.this);
                  }
                })
                .show();
        break;
      case R.id.export_pdf:
        // The export does not start here; it starts in onPermissionsGranted once storage access is
        // granted.
        EasyPermissions.requestPermissions(this, getString(R.string.permission_msg_export), RC_PERMISSION_WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        break;
      case R.id.action_pro:
        new MaterialDialog.Builder(this)
            .content(R.string.pro_msg)
            .positiveText(R.string.ok)
            .negativeText(R.string.cancel)
            .onPositive(new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                UtilInfos.launchMarketLink(MainActivity.this, "com.selravo.simcardinfo.pro");
              }
            })
            .show();
        break;
      case R.id.action_rate:
        new MaterialDialog.Builder(this)
            .content(R.string.rate_msg_1)
            .positiveText(R.string.rate)
            .negativeText(R.string.cancel)
            .onPositive(new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                InfosWrapper.rate(MainActivity.this);
              }
            })
            .show();
        break;
      case R.id.action_share:
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
        break;
      case R.id.action_cookies:
        new MaterialDialog.Builder(this).content(R.string.msg_cookies)
            .positiveText(android.R.string.ok)
            .show();
        break;
      case R.id.action_privacy:
        UtilInfos.launchUrl(this, "https://www.app-vendor.example/simcardinfo/privacypolicy.html");
        break;
      case R.id.action_about:
        UtilInfos.showAbout(this);
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Hides the retry message first, so a tap on it cannot fire again while a request is pending.
   */
  public void askForPerm() {
    hideAllowMsg();

    // A request is made only when neither permission is held; if one of them is granted, the tabs
    // are built at once and the missing one is reported by a Snackbar in setupViewPager.
    if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE) &&
        !EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
      // Ask for all perm
      EasyPermissions.requestPermissions(this, getString(R.string.permissions_msg), RC_PERMISSIONS, new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS });
    } else {
      enableTabs();
    }
  }

  /**
   * Runs after a grant or at startup, and may run more than once; each time it replaces the
   * pager's adapter and relinks the tabs.
   */
  public void enableTabs() {
    if (InfosWrapper.isGoogle()) {
      AppRater.onStart(this);
      AppRater.showRateDialogIfNeeded(this);
    }

    ViewPager viewPager = findViewById(R.id.container_viewpager);
    setupViewPager(viewPager);
    TabLayout tabLayout = findViewById(R.id.container_tabs);
    // Links the tabs to the pager that now has the adapter, so the tab titles come from the titles
    // given to addFrag.
    tabLayout.setupWithViewPager(viewPager);
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Hands the raw result to EasyPermissions, which calls onPermissionsGranted and/or
    // onPermissionsDenied on this activity.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * For a combined request where only one permission is granted, this still runs with that one
   * permission and builds tabs for whatever is now allowed.
   */
  @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
    switch (requestCode) {
      case RC_PERMISSIONS:
        hideAllowMsg();
        invalidateOptionsMenu();
        enableTabs();
        break;
      case RC_PERMISSION_WRITE_STORAGE:
        export();
        break;
    }
  }

  @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
    switch (requestCode) {
      case RC_PERMISSIONS:
        // Shows the retry message only if both permissions were refused; with perms.size() == 1
        // the granted one has already built the tabs.
        if (perms != null && perms.size() == NB_PERMISSIONS) {
          displayAllowMsg();
        }
        break;
      case RC_PERMISSION_WRITE_STORAGE:
        Snackbar.make(main, R.string.permission_denied_export, Snackbar.LENGTH_LONG).show();
        break;
    }
  }

  /**
   * Clearing the listener stops taps on the root view from re-requesting once the message is gone.
   */
  public void hideAllowMsg() {
    msg.setVisibility(View.GONE);
    main.setOnClickListener(null);
  }

  /**
   * The listener sends taps on the whole root view back to askForPerm, so the user can retry from
   * anywhere on the screen.
   */
  public void displayAllowMsg() {
    msg.setVisibility(View.VISIBLE);
    main.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        askForPerm();
      }
    });
  }

  /**
   * The cast requires the app's Application class to be SIMCardInfoApplication; otherwise it
   * throws ClassCastException.
   */
  private void sendScreenView(Activity activity) {
    // Build and send a screen view hit.
    SIMCardInfoApplication application = (SIMCardInfoApplication) activity.getApplication();
    Tracker tracker = application.getTracker(SIMCardInfoApplication.TrackerName.APP_TRACKER);
    tracker.setScreenName(ScreenNames.MAIN);
    tracker.send(new HitBuilders.AppViewBuilder().build());
  }

  // Report generation section
  private void export() {
    showProgressDialog();

    // A plain thread tied to nothing, so it keeps running if the activity is destroyed during
    // generation.
    Thread thread = new Thread(new Runnable() {
      @Override public void run() {
        final String reportAsStr = generateReport();

        runOnUiThread(new Runnable() {
          @Override public void run() {
            hideProgressDialog();

            outputToFile(Utils.PDF_EXPORT_DIR, Utils.pdfExportName(), reportAsStr, Utils.PDF_ENCODING);
          }
        });
      }
    });

    thread.start();
  }

  /**
   * Builds a multi-page report: a title page, the first SIM's data, an optional second SIM page, a
   * device page, and a footer on every page. Body lines start at y 736 and move down 30 per line;
   * section titles sit at 781.
   */
  private String generateReport() {
    // The page is 612 wide by 936 high in PDFWriter units; these numbers drive the centering math
    // and the footer's x of 562.
    PDFWriter writer = new PDFWriter(612, 936);
    writer.setFont("Type1", "Times-Bold", "WinAnsiEncoding");
    writer.addText(85, 836, 25, getString(R.string.report_title));

    AssetManager am = getAssets();
    try (InputStream logoStream = am.open("simcardinfo_logo.png"); InputStream qrStream = am.open("qrcode.png")) {
      Bitmap logoBitmap = BitmapFactory.decodeStream(logoStream);
      Bitmap qrBitmap = BitmapFactory.decodeStream(qrStream);
      // Centers each image across the 612 width: a 200-wide logo goes at (612 - 200) / 2 = 206. If
      // an asset fails to open or decode, the catch below drops both images and the text pages
      // still follow.
      writer.addImage((612 - logoBitmap.getWidth()) / 2, 446, logoBitmap);
      writer.addImage((612 - qrBitmap.getWidth()) / 2, 216, qrBitmap);
    } catch(Exception e) {}


    writer.newPage();
    writer.setFont("Type1", "Times-Bold", "WinAnsiEncoding");
    writer.addText(85, 781, 21, getString(R.string.title_section_1));

    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

    writer.setFont("Type1", "Times-Roman", "WinAnsiEncoding");
    writer.addText(85, 736, 19, getString(R.string.simstate) + " : " + Utils.simState(this, telephonyManager.getSimState()));
    writer.addText(85, 706, 19, getString(R.string.iccid_report) + " : " + telephonyManager.getSimSerialNumber());
    writer.addText(85, 676, 19, getString(R.string.imei_report) + " : " + telephonyManager.getDeviceId());
    writer.addText(85, 646, 19, getString(R.string.imsi_report) + " : " + telephonyManager.getSubscriberId());
    writer.addText(85, 616, 19, getString(R.string.spn) + " : " + telephonyManager.getSimOperatorName());
    writer.addText(85, 586, 19, getString(R.string.mcc) + " : " + telephonyManager.getNetworkCountryIso());
    writer.addText(85, 556, 19, getString(R.string.mobile_operator) + " : " + telephonyManager.getNetworkOperatorName());
    writer.addText(85, 526, 19, getString(R.string.mcc_mnc_report) + " : " + telephonyManager.getSimOperator());
    writer.addText(85, 496, 19, getString(R.string.voicemail_tag) + " : " + telephonyManager.getVoiceMailAlphaTag());
    writer.addText(85, 466, 19, getString(R.string.roaming) + " : " + String.valueOf(telephonyManager.isNetworkRoaming()));

    String phoneNumber = telephonyManager.getLine1Number();
    // A null or blank number is shown as the "not available" string instead of printing "null" or
    // an empty value.
    if (phoneNumber == null || "".equals(phoneNumber.trim())) phoneNumber = getString(R.string.not_available);

    writer.addText(85, 436, 19, getString(R.string.msisdn_report) + " : " + phoneNumber);
    writer.addText(85, 406, 19, getString(R.string.device_software_version) + " : " + telephonyManager.getDeviceSoftwareVersion());

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      SubscriptionManager subscriptionManager = SubscriptionManager.from(this);
      int activeCount = subscriptionManager.getActiveSubscriptionInfoCountMax();

      // Uses the same slot-count test as setupViewPager, so the report has a second SIM page
      // whenever the SIM 2 tab exists.
      if (activeCount > 1) {
        writer.newPage();
        writer.setFont("Type1", "Times-Bold", "WinAnsiEncoding");
        writer.addText(85, 781, 21, getString(R.string.title_section_2));

        // The first SIM's serial is used to skip that SIM in the subscription list below, so only
        // the other SIM's details print.
        String simId = telephonyManager.getSimSerialNumber();
        int sub = subscriptionManager.getActiveSubscriptionInfoCount();

        writer.setFont("Type1", "Times-Roman", "WinAnsiEncoding");
        // Ready only when the device has more than one slot and every slot has an active
        // subscription; for example, 2 slots with 1 active prints absent.
        writer.addText(85, 736, 19, getString(R.string.simstate) + " : " + getString(
            (activeCount > 1 && activeCount == sub) ? R.string.ready : R.string.absent));

        List<SubscriptionInfo> subInfos = subscriptionManager.getActiveSubscriptionInfoList();
        // getActiveSubscriptionInfoList can return null when no subscription is active; an empty
        // list lets the loop run zero times.
        if (subInfos == null) subInfos = Collections.emptyList();
        for (SubscriptionInfo subInfo : subInfos) {
          // When simId is null, no subscription passes this check, so the second SIM page has only
          // its title and state.
          if (simId != null && !simId.equals(subInfo.getIccId())) {
            writer.addText(85, 706, 19, getString(R.string.iccid_report) + " : " + subInfo.getIccId());
            writer.addText(85, 676, 19, getString(R.string.spn) + " : " + subInfo.getDisplayName());
            writer.addText(85, 646, 19, getString(R.string.mcc) + " : " + subInfo.getCountryIso());
            writer.addText(85, 616, 19, getString(R.string.mobile_operator) + " : " + subInfo.getCarrierName());
            writer.addText(85, 586, 19, getString(R.string.mcc_mnc_report) + " : " + Utils.mccMnc(subInfo.getMcc(), subInfo.getMnc()));
            // Data roaming is reported as "true" only for DATA_ROAMING_ENABLE; every other value
            // prints "false".
            writer.addText(85, 556, 19, getString(R.string.roaming) + " : " + (subInfo.getDataRoaming() == SubscriptionManager.DATA_ROAMING_ENABLE ? "true" : "false"));

            String phone2Number = subInfo.getNumber();
            if (phone2Number == null || "".equals(phone2Number.trim())) phone2Number = getString(R.string.not_available);

            writer.addText(85, 526, 19, getString(R.string.msisdn_report) + " : " + phone2Number);
          }
        }
      }
    }

    writer.newPage();
    writer.setFont("Type1", "Times-Bold", "WinAnsiEncoding");
    writer.addText(85, 781, 21, getString(R.string.title_section_3));

    writer.setFont("Type1", "Times-Roman", "WinAnsiEncoding");
    writer.addText(85, 736, 19, getString(R.string.board) + " : " + Build.BOARD);
    writer.addText(85, 706, 19, getString(R.string.bootloader) + " : " + Build.BOOTLOADER);
    writer.addText(85, 676, 19, getString(R.string.brand) + " : " + Build.BRAND);
    writer.addText(85, 646, 19, getString(R.string.cpu_ab1) + " : " + Build.CPU_ABI);
    writer.addText(85, 616, 19, getString(R.string.cpu_ab2) + " : " + Build.CPU_ABI2);
    writer.addText(85, 586, 19, getString(R.string.device) + " : " + Build.DEVICE);
    writer.addText(85, 556, 19, getString(R.string.display) + " : " + Build.DISPLAY);
    writer.addText(85, 526, 19, getString(R.string.hardware) + " : " + Build.HARDWARE);
    writer.addText(85, 496, 19, getString(R.string.host) + " : " + Build.HOST);
    writer.addText(85, 466, 19, getString(R.string.id) + " : " + Build.ID);
    writer.addText(85, 436, 19, getString(R.string.manufacturer) + " : " + Build.MANUFACTURER);
    writer.addText(85, 406, 19, getString(R.string.model) + " : " + Build.MODEL);
    writer.addText(85, 376, 19, getString(R.string.product) + " : " + Build.PRODUCT);
    writer.addText(85, 346, 19, getString(R.string.serial) + " : " + Build.SERIAL);
    writer.addText(85, 316, 19, getString(R.string.release) + " : " + Build.VERSION.RELEASE);
    writer.addText(85, 286, 19, getString(R.string.sdkint) + " : " + String.valueOf(Build.VERSION.SDK_INT));

    // The count is read after all content pages exist, so each footer shows the final total, for
    // example "2 / 3".
    int nbPages = writer.getPageCount();

    // Add footers to all pages
    for(int i = 0; i < nbPages; ++i) {
      // Goes back to each earlier page in turn, so the footers must be added last.
      writer.setCurrentPage(i);
      writer.setFont("Type1", "Times-Roman", "WinAnsiEncoding");
      writer.addText(85, 50, 15, getString(R.string.report_footer_message));
      writer.addText(562, 50, 12, Integer.toString(i + 1) + " / " + Integer.toString(nbPages));
    }

    // The finished document is turned into a String; outputToFile encodes it to bytes using
    // Utils.PDF_ENCODING.
    return writer.asString();
  }

  private void outputToFile(String exportDirectory,
                            String fileName,
                            String fileContent,
                            String encoding) {

    // The directory is joined straight onto fileName below, so exportDirectory needs its own
    // trailing separator for the file to land inside it.
    String fullPathToDirectory = Environment.getExternalStorageDirectory() + "/" + exportDirectory;

    String filePathAndName = fullPathToDirectory + fileName;

    File directory = new File(fullPathToDirectory);

    try {
      // The result of mkdirs is not checked; if the directory cannot be created, the stream below
      // throws IOException and the failure Toast appears.
      directory.mkdirs();

      File dataFile = new File(filePathAndName);

      // createNewFile returns false if the file already exists; the FileOutputStream then
      // overwrites its contents.
      dataFile.createNewFile();

      try (OutputStream out = new FileOutputStream(dataFile)) {
        // getBytes throws UnsupportedEncodingException, a subclass of IOException, for an unknown
        // encoding, so that case also ends in the failure Toast.
        out.write(fileContent.getBytes(encoding));

        out.close();

        // The Toast shows the full path built above so the user can find the exported file.
        Toast.makeText(this,
            getString(R.string.report_exported_path) + " " + filePathAndName, Toast.LENGTH_SHORT).show();
      }
    } catch(IOException e) {
      Toast.makeText(this, R.string.report_export_failed, Toast.LENGTH_SHORT).show();
    }
  }

  private void showProgressDialog() {
    // The first argument true makes the dialog indeterminate, since generation reports no
    // progress; the dialog is stored so hideProgressDialog can close it.
    progressDialog = new MaterialDialog.Builder(this)
        .title(R.string.report_generation_title)
        .content(R.string.report_generation_progress)
        .progress(true, 0)
        .show();
  }

  private void hideProgressDialog() {
    // The null check covers a call before any dialog was shown.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }
}
