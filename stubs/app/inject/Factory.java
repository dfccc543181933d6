// Stand-in for an unidentified library marker interface that NoOpCallback implements (no members called).
package app.inject;

public interface Factory {
}
