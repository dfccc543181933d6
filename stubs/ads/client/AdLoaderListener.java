// Stand-in for Google Mobile Ads' internal ad loader interface (not served here): takes an ad request.
package ads.client;

public interface AdLoaderListener {
    void onRequest(AdRequestParcel adRequest);
}
