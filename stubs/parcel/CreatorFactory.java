// Stand-in for the same R8-merged creator class under the name SideSheetSavedState imports it by.
package parcel;

public final class CreatorFactory extends creators.CreatorFactory {
    public CreatorFactory(int kind) {
        super(kind);
    }
}
