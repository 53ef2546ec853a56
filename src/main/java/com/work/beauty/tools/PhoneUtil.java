/*
 * Reads device identity and platform level from Android for callers that need them.
 */
package com.work.beauty.tools;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class PhoneUtil {

    //获取设备IMEI
    public static String getIMEI(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        // getDeviceId can return null, for example on devices without telephony.
        String deviceID=tm.getDeviceId();
        return deviceID;
    }
    //获取本机SDk版本号
    public static int getSDKIntNum(){
        // SDK_INT is the API level of the running system.
        int sdknum = android.os.Build.VERSION.SDK_INT;
        return sdknum;
    }
}
