/*
 * Callback that receives a single URL string through onResult.
 */
package app.media;

public interface UrlCallback {
    void  onResult( String url);
}
