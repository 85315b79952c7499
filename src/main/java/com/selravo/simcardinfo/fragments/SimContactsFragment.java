/*
 * Shows the SIM card's phonebook as a list. When the view is created, it queries the SIM contacts
 * provider, sorts the rows by name and hands them to a ContactAdapter in a RecyclerView, which the
 * FastScroller then follows. The context saved in onAttach is used for the layout manager, the
 * query and the banner. A banner is built only when the ad container is visible, and it is
 * resumed, paused and destroyed with the fragment. onResume also makes the base class's
 * interstitial and screen-view calls.
 */
package com.selravo.simcardinfo.fragments;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selravo.simcardinfo.R;
import com.selravo.simcardinfo.activities.AdFragment;
import com.selravo.simcardinfo.adapters.ContactAdapter;
import com.selravo.simcardinfo.model.Contact;
import com.selravo.simcardinfo.utils.ScreenNames;
import com.selravo.simcardinfo.views.FastScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the contacts stored on the SIM card, in name order, with a fast scroller, plus a banner
 * and an interstitial ad.
 */
public class SimContactsFragment extends AdFragment {

    /**
     * Content URI queried for the SIM phonebook; its rows are read by the column names name and
     * number.
     */
    private static final Uri SIM_CONTACTS = Uri.parse("content://icc/adn");

    @BindView(R.id.cardList)
    public RecyclerView recList;

    @BindView(R.id.fastscroller)
    public FastScroller fastScroller;

    // ADS
    @BindView(R.id.adView)
    public RelativeLayout adLayout;
    private AdView adView;

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sim_contacts, container, false);
        ButterKnife.bind(this, view);

        recList.setLayoutManager(new LinearLayoutManager(context));
        // The contacts are read once, synchronously, each time the view is created, and the
        // adapter receives the already sorted list.
        recList.setAdapter(new ContactAdapter(context, readSimContacts()));
        // Must come after setAdapter, because a drag reads the adapter's item count and bubble
        // text through the RecyclerView.
        fastScroller.setRecyclerView(recList);

        configureInterstitialAd();

        // init Ads
        if (adLayout != null && adLayout.getVisibility() != View.GONE) {
            adView = new AdView(context);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdSize(AdSize.SMART_BANNER);
            adLayout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        return view;
    }

    /**
     * Reads the SIM phonebook, sorted by name; an empty phonebook gives an empty list.
     */
    private List<Contact> readSimContacts() {
        List<Contact> contacts = new ArrayList<>();
        // A null projection returns every column; a null cursor skips reading and leaves the list
        // empty.
        Cursor cursor = context.getContentResolver().query(SIM_CONTACTS, null, null, null, null);
        if (cursor != null) {
            // Column indexes are looked up once, before the loop.
            int name = cursor.getColumnIndex("name");
            int number = cursor.getColumnIndex("number");
            while (cursor.moveToNext()) {
                contacts.add(new Contact(cursor.getString(name), cursor.getString(number)));
            }
            cursor.close();
        }
        // Sorts case-insensitively, and a null name compares as an empty string so it sorts first:
        // bob, null and Alice come out as null, Alice, bob. Collections.sort is stable, so names
        // equal apart from case keep the provider's order.
        Collections.sort(contacts, new Comparator<Contact>() {
            @Override
            public int compare(Contact a, Contact b) {
                return String.CASE_INSENSITIVE_ORDER.compare(a.name == null ? "" : a.name, b.name == null ? "" : b.name);
            }
        });
        return contacts;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        manageInterstitialAd();
        sendScreenView(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so readSimContacts and the banner always find this
        // context set.
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getScreenName() {
        return ScreenNames.CONTACTS;
    }
}
