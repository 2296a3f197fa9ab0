// Stand-in for Firebase Storage (not served here): a path in the bucket, the folder storage/ under
// the one that the "stubs.data" system property names (default stubs/data).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String child) {
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    // The file's Uri when the file exists.
    public Task<Uri> getDownloadUrl() {
        File file = new File(System.getProperty("stubs.data", "stubs/data"), "storage/" + path);
        if (!file.isFile()) {
            return Tasks.forException(new Exception("Object does not exist at location: " + path));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }
}
