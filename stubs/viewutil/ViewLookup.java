// Stand-in for androidx.viewbinding's ViewBindings (not served here) under the name the code calls it by.
package viewutil;

public class ViewLookup extends androidx.viewbinding.ViewBindings {
}
