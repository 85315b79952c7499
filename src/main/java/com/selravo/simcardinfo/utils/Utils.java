/*
 * Shared helpers for the report and the SIM screens. They cover date and number formatting, the
 * PDF export name and folder, quiet dialog dismissal, MCC/MNC joining, and turning a
 * TelephonyManager SIM state into localized text.
 */
package com.selravo.simcardinfo.utils;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.selravo.simcardinfo.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
	/**
	 * Day-first timestamp that pdfExportName places in the report file name.
	 */
	public static final DateFormat DATE_FORMATTER = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
	public static final NumberFormat FORMATTER;
	static {
		// US symbols keep the decimal point as '.', whatever the device locale.
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
		symbols.setDecimalSeparator('.');
		// At most two decimals, with trailing zeros dropped: 3.14159 gives "3.14", 2.0 gives "2",
		// 1.5 gives "1.5".
		FORMATTER = new DecimalFormat("#.##", symbols);
	}

    public static final String PDF_REPORT_FILE_BASE = "SIMCardInfo ";
    public static final String PDF_EXPORT_DIR = "SIMCardInfo/";
    public static final String PDF_ENCODING = "ISO-8859-1";
		
		
    /**
     * Report name is the base prefix, the current timestamp, then ".pdf".
     */
    public static String pdfExportName() {
        return PDF_REPORT_FILE_BASE + Utils.DATE_FORMATTER.format(new Date())
                + ".pdf";
    }
    
    /**
     * Any exception is swallowed, including a null dialog or one whose window is already gone.
     */
    public static void dismissDialog(Dialog dialog) {
    	try {
    		dialog.dismiss();
    	}
    	catch (Exception e) {}
    }
    
    /**
     * MCC and MNC joined as decimal text, the MNC padded to two digits: 208 and 10 give "20810",
     * 208 and 1 give "20801".
     */
    public static String mccMnc(int mcc, int mnc) {
        return "" + mcc + (mnc < 10 ? "0" : "") + mnc;
    }

    /**
     * Maps a SIM state code to its string resource; -1 marks a code with no entry.
     */
    public static String simState(Context context, int state) {
    	int resource;

		switch(state) {
			case TelephonyManager.SIM_STATE_ABSENT: resource = R.string.absent; break;
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED: resource = R.string.network_locked; break;
			case TelephonyManager.SIM_STATE_PIN_REQUIRED: resource = R.string.required; break;
			case TelephonyManager.SIM_STATE_PUK_REQUIRED: resource = R.string.puk_required; break;
			case TelephonyManager.SIM_STATE_READY: resource = R.string.ready; break;
			case TelephonyManager.SIM_STATE_UNKNOWN: resource = R.string.unknown; break;
			case TelephonyManager.SIM_STATE_PERM_DISABLED: resource = R.string.perm_disabled; break;
			case TelephonyManager.SIM_STATE_NOT_READY: resource = R.string.not_ready; break;
			case TelephonyManager.SIM_STATE_CARD_IO_ERROR: resource = R.string.card_io_error; break;
			default: resource = -1; break;
		}

		// Unmapped states come back as "??? " plus the raw code, so 42 gives "??? 42".
		return resource != -1 ? context.getString(resource) : "??? " + state;
	}
}
