// Stand-in for androidx.viewbinding's ViewBindings (not served here) under the name the code calls it by.
package views;

public class ViewFinder extends androidx.viewbinding.ViewBindings {
}
