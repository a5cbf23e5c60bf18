/*
 * Writes a message through the libGDX application log under the given tag, prefixed by the current
 * local time formatted as yyyyMMdd_HHmmss and "::".
 */
package com.zaldelio.paintthewall.utils;

import com.badlogic.gdx.Gdx;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LogHelper {

    public static void log(String tag, String message) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
        Gdx.app.log(tag, timeStamp + ":: " + message);
    }
}
