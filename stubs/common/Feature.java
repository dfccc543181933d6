// Stand-in for play-services-auth-base's internal request parcelable (not served here) that zzu passes to the service.
package common;

public class Feature {
}
