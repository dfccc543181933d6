// Stand-in for a Google Mobile Ads internal parcel type of the ad manager interface (not served here).
package ads.client;

public class AppEventListenerParcel {
}
