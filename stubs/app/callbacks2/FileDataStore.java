// Stand-in for datastore-core's SingleProcessDataStore (its state is internal there): the state flow
// of one file-backed store and the shared set of the files that stores are active on.
package app.callbacks2;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FileDataStore {
    public static final Set<String> activeFiles = new LinkedHashSet<>();
    public static final Object activeFilesLock = new Object();
    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(null);
    private final File file;

    public FileDataStore(File file) {
        this.file = file;
        synchronized (activeFilesLock) {
            activeFiles.add(file.getAbsolutePath());
        }
    }

    public File getFile() {
        return file;
    }
}
