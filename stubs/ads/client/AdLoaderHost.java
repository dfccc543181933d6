// Stand-in for Google Mobile Ads' internal ad loader builder (not served here): holds the ad listener of the lite loader.
package ads.client;

public class AdLoaderHost {
    public AdListenerDelegate adListener;
}
