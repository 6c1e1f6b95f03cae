package com.solsatra.android.ANMP.GloftPPHM.GLUtils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Telephony and build facts of the device. The telephony getters use the context kept by SUtils,
 * and answer "" when the system refuses the read.
 */
public class Device {

    public Device() {
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The telephony device id, or "0" when there is none or it may not be read. */
    public static String getDeviceId() {
        String id = null;
        try {
            id = telephony().getDeviceId();
        } catch (Exception e) {
        }
        if (id == null || id.length() == 0) {
            return "0";
        }
        return id;
    }

    /** Encodes value for use in a URL query, "" for null. */
    public static String ValidateStringforURL(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String getNetworkCountryIso() {
        try {
            return telephony().getNetworkCountryIso();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getNetworkOperator() {
        try {
            return telephony().getNetworkOperator();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getNetworkOperatorName() {
        try {
            return telephony().getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimCountryIso() {
        try {
            return telephony().getSimCountryIso();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimOperator() {
        try {
            return telephony().getSimOperator();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimOperatorName() {
        try {
            return telephony().getSimOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLineNumber() {
        try {
            return telephony().getLine1Number();
        } catch (Exception e) {
            return "";
        }
    }

    /** "1" while the phone is roaming, "0" otherwise or when it may not be read. */
    public static String getIsRoaming() {
        try {
            return telephony().isNetworkRoaming() ? "1" : "0";
        } catch (Exception e) {
            return "0";
        }
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
