/*
 * Binder interface for ad metadata listeners that declares no methods.
 */
package ads.client;

import android.os.IInterface;

public interface AdMetadataListener extends IInterface {}
