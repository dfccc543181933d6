// Stand-in for androidx.viewbinding's ViewBindings (not served here) under the name the code calls it by.
package util;

public class DataService extends androidx.viewbinding.ViewBindings {
}
