package app.item;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Declares no members of its own; everything comes from AdLoadCallback.
 */
public abstract class ItemBase extends AdLoadCallback {
}
