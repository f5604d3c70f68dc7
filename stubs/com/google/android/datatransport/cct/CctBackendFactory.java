// Stand-in for com.google.android.datatransport.cct.CctBackendFactory (no transport backend in this build; compile only).
package com.google.android.datatransport.cct;

public class CctBackendFactory {

    // Creates no backend: the caller's own Backend type is inferred.
    public <T> T create(Object backendContext) {
        // Returns null; the library's factory creates a CCT transport backend.
        return null;
    }
}
