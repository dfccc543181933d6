package I2;

import java.util.ArrayList;

import app.media.MediaManager;

/**
 * Small helpers the adapters share when they bind post and comment text.
 */
public final class d_2 {

    /** A new empty list for the extra characters a hashtag may hold. */
    public static ArrayList l() {
        return new ArrayList();
    }

    /** The count as the screens show it (1.2K, 3M). */
    public static String m(Integer count) {
        return MediaManager.formatCount(count);
    }
}
