/*
 * Groups helpers for number and time formatting, for a few values in the "PortalPrefs" shared
 * preferences, and for an image cache. cacheImage starts an ImageDownloadTask that writes Base64
 * JPEG text into the user_mages table of this manager's UsersDatabaseHelper. loadCachedBitmap
 * reads that text back using the same URL-derived key. Preference reads fall back to empty, zero
 * or false when anything throws, and failed writes are dropped silently.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MediaManager {
    public final Context context;
    public final String logTag = "TAG";
    public final UsersDatabaseHelper database;
    public MediaManager(Context context) {
        this.context = context;
        this.database =(new UsersDatabaseHelper(this.context));
    }
    /** Some useful little functions **/

    public static String formatCount(Integer count) {


        long value = (long)count.longValue();
        char[] c = new char[]{' ', 'K', 'M', 'B', 'T', 'P', 'E'};
        // The exponent is the digit count minus one. 1,500,000 gives exponent 6 and group 2, so it
        // prints 1.5 with suffix M as "1.5M". 999 gives exponent 2 and prints "999" through the
        // grouped format. Zero yields a negative exponent and takes that branch too, and a null
        // count throws when unboxed.
        int exponent = (int)Math.floor(Math.log10((double)value));
        int group = exponent / 3;
        return exponent >= 3 && group < 7?(new DecimalFormat("#0.0")).format((double)value / Math.pow(10.0D, (double)(3 * group))) + c[group]: (new DecimalFormat("#,##0")).format(value);

    }

    /**
     * Returns a relative label for a timestamp, or null when it lies in the future or is not
     * positive. Values below 10^12 are taken as seconds and scaled, so 1,000,000,000 becomes
     * 1,000,000,000,000 ms.
     */
    public final String timeAgo(long time) {
        if (time < 1000000000000L) {
            time *= 1000L;
        }

        long lastMill = time;
        long now = System.currentTimeMillis();
        if (time > now || time <= 0L) {
            return null;
        }
        long diff = now - lastMill;
        CharSequence label;
        int amount;
        // Thresholds are tested from smallest to largest and the first match wins. A 150-minute
        // gap passes every minute test, is under 24 hours and becomes 150/60 = 2, "2 hours ago".
        // Any gap from 50 to 90 minutes is rounded to "1 hour ago".
        if (diff < minuteMillis) {
            label = "just now";
        } else if (diff < 2 * minuteMillis) {
            label = "a minute ago";
        } else if (diff < 50 * minuteMillis) {
            amount = (int) (diff / minuteMillis);
            label = amount + " minutes ago";
        } else if (diff < 90 * minuteMillis) {
            label = "1 hour ago";
        } else if (diff < 24 * hourMillis) {
            amount = (int) (diff / hourMillis);
            label = amount + " hours ago";
        } else if (diff < 48 * hourMillis) {
            label = "yesterday";
        } else {
            // Whole days are counted by truncation: a 71-hour gap gives 71/24 = 2, "2 days ago".
            amount = (int) (diff / dayMillis);
            label = amount + " days ago";
        }

        return (String) label;
    }

    public final String getSettings() {
        String settings = "";
        try {
            // Mode 0 is Context.MODE_PRIVATE. Every preference helper here uses the same
            // "PortalPrefs" file, and the settings string is kept under "kcSettings".
            SharedPreferences sp = this.context.getSharedPreferences("PortalPrefs", 0);
            settings = sp.getString("kcSettings", "");
        } catch (Exception ignored) {
        }
        return settings;
    }

    public final int getOffset() {
        int offset = 0;

        try {
            SharedPreferences sp = this.context.getSharedPreferences("PortalPrefs", 0);
            offset = sp.getInt("offset", 0);
        } catch (Exception ignored) {
        }

        return offset;
    }

    public final boolean getFlag(String flag) {
        boolean mFlag = false;

        try {
            SharedPreferences sp = this.context.getSharedPreferences("PortalPrefs", 0);
            mFlag = sp.getBoolean(flag, false);
        } catch (Exception ignored) {
        }

        return mFlag;
    }

    /**
     * Only ever stores true. apply updates the in-memory preferences at once and writes to disk in
     * the background, so a following getFlag already sees the value.
     */
    public final void setFlag(String flag) {
        try {
            SharedPreferences sp = this.context.getSharedPreferences("PortalPrefs", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(flag, true);
            editor.apply();
        } catch (Exception ignored) {
        }

    }

    public final void saveSettings( String settings) {
        try {
            SharedPreferences sp = this.context.getSharedPreferences("PortalPrefs", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("kcSettings", settings);
            editor.apply();
        } catch (Exception ignored) {
        }
    }
    /**
     * Interval sizes in milliseconds for timeAgo; a day is 86,400,000, which still fits in an int.
     * As instance fields they are set during construction, before any method can use them.
     */
    public final int minuteMillis = 60 * 1000;
    public final int hourMillis = 60 * minuteMillis;
    public final int dayMillis = 24 * hourMillis;

    /**
     * Starts the download asynchronously and returns at once, so a loadCachedBitmap right after
     * may not find the image yet. AsyncTask.execute must be called on the main thread.
     */
    public final void cacheImage(String imageUrl) {
        ImageDownloadTask task = new ImageDownloadTask(this,imageUrl);
        task.execute(new Void[0]);
    }
    public final Bitmap loadCachedBitmap(String imageUrl) {
        // Cache key: the URL without separator characters
        String pattern = "[/\\.:,=?%-]";
        Pattern nativePattern = Pattern.compile(pattern);
        String replacement = "";

        Pattern p = nativePattern;
        CharSequence input = imageUrl.toString();
        Matcher m = p.matcher(input);

        // Uses the same key rule as ImageDownloadTask, so both sides agree on the stored url
        // value.
        String url = m.replaceAll(replacement);

        String query = "SELECT * FROM user_mages WHERE url = ?";

        SQLiteDatabase db = this.database.getReadableDatabase();
        String encoded = "";
        // The query runs outside the try block, so if the user_mages table does not exist yet,
        // because nothing was cached, the exception reaches the caller.
        Cursor cursor = db.rawQuery(query, new String[]{url});

        try {
            if (cursor.moveToFirst()) {
                while(true) {
                     // Column 1 is imageArray in the layout that ImageDownloadTask creates, and
                     // when several rows match the last one wins. With no match, encoded stays
                     // empty and there is no image data to decode.
                     encoded = cursor.getString(1);
                    if (!cursor.moveToNext()) break;

                }
            }
        } catch (Exception e) {
            // Cursor and database are only closed when reading fails
            cursor.close();
            db.close();
        }
        byte[] decodedString = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

    }
}
