// Stand-in for an unidentified Google Mobile Ads marker interface (not served here).
package common;

public interface ServiceHolder {
}
