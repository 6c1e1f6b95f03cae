/*
 * Answers device facts as strings: telephony values through TelephonyManager, build values from
 * Build, and URL encoding of any value. Each telephony getter goes through read, which looks up
 * the manager from SUtils' context on every call. Without SUtils.setContext every telephony getter
 * therefore answers "" ("0" for the id and roaming), and any exception, such as a refused
 * permission, is turned into that same answer.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLUtils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.function.Function;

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

    /** The fact that the telephony manager gives, "" when the read is refused. */
    private static String read(Function<TelephonyManager, String> fact) {
        try {
            // telephony() runs inside the try, so a missing context is caught here too and gives
            // "".
            return fact.apply(telephony());
        } catch (Exception e) {
            return "";
        }
    }

    /** The telephony device id, or "0" when there is none or it may not be read. */
    public static String getDeviceId() {
        String id = read(TelephonyManager::getDeviceId);
        // read can give null (the manager's own answer) or "" (a caught failure); both become "0",
        // so this getter never returns an empty id.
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
            // Form encoding: for example "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String getNetworkCountryIso() {
        return read(TelephonyManager::getNetworkCountryIso);
    }

    public static String getNetworkOperator() {
        return read(TelephonyManager::getNetworkOperator);
    }

    public static String getNetworkOperatorName() {
        return read(TelephonyManager::getNetworkOperatorName);
    }

    public static String getSimCountryIso() {
        return read(TelephonyManager::getSimCountryIso);
    }

    public static String getSimOperator() {
        return read(TelephonyManager::getSimOperator);
    }

    public static String getSimOperatorName() {
        return read(TelephonyManager::getSimOperatorName);
    }

    public static String getLineNumber() {
        return read(TelephonyManager::getLine1Number);
    }

    /** "1" while the phone is roaming, "0" otherwise or when it may not be read. */
    public static String getIsRoaming() {
        try {
            // Any failure, a missing context included, reads as not roaming.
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
