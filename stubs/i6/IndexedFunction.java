// Stand-in for an unidentified R8 lambda group (library-internal): one function object per index.
package i6;

public final class IndexedFunction {
    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }
}
