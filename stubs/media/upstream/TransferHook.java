// Stand-in for an unidentified media3 marker interface (library-internal, no members called).
package media.upstream;

public interface TransferHook {
}
