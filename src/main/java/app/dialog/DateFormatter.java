/*
 * Formats epoch-millisecond timestamps as medium-length dates through one shared DateFormat.
 */
package app.dialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {

    public static final DateFormatter INSTANCE = new DateFormatter();
    private static final DateFormat dateFormat;

    static {
        // The default locale and time zone are taken once, when the class loads.
        dateFormat = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM);
    }

    public final String format(long timestamp) {
        String format = dateFormat.format(new Date(timestamp));
        return format;
    }

    private DateFormatter() {

    }

}
