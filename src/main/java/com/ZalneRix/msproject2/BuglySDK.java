/*
 * Starts Bugly crash reporting with the application context of the given activity.
 */
package com.ZalneRix.msproject2;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;

public  class BuglySDK {
    static void  Init(Activity activity){
    CrashReport.initCrashReport(activity.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
