/*
 * Returns the raw AUTO_TIME global setting: "1" when automatic time is on, "0" when it is off.
 */
package es.obdaren.sga.sgaapp.util;

import android.content.Context;
import android.provider.Settings;

public class TimeChangedReceiver  {

    public static String isTimeAutomatic(Context c) throws Settings.SettingNotFoundException {
        return Settings.Global.getString(c.getContentResolver(), Settings.Global.AUTO_TIME);
    }
}
