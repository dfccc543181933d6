// Stand-in for androidx.viewbinding's ViewBindings (not served here) under the name the code calls it by.
package app.data;

public class DataService extends androidx.viewbinding.ViewBindings {
}
