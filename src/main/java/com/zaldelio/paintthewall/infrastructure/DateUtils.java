package com.zaldelio.paintthewall.infrastructure;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static String serverDateFormat = "EEE, dd MMM yyyy HH:mm:ss z";

    /**
     * Minutes are not wrapped into hours, so 3,600,000 ms gives "60:00.00".
     */
    public static String getFormattedTimeFromMillis(long milliseconds) {
        long seconds = milliseconds / 1000;
        milliseconds -= seconds * 1000;

        long minutes = seconds / 60;
        seconds -= minutes * 60;

        long centiseconds = milliseconds / 10;

        return String.format("%02d:%02d.%02d", (int) minutes, (int) seconds, (int) centiseconds);
    }

    /**
     * Converts a server date ("EEE, dd MMM yyyy HH:mm:ss z") to the app format ("MMM dd yyyy").
     * Returns an empty string if the input can't be parsed.
     */
    public static String appDateStringFromServerDateString(String dateString) {
        try {
            // A new SimpleDateFormat is made per call because instances are not thread-safe. The
            // server writes day and month names in English; the result uses the default locale.
            Date date = new SimpleDateFormat(serverDateFormat, Locale.ENGLISH).parse(dateString);
            return new SimpleDateFormat("MMM dd yyyy").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

}
