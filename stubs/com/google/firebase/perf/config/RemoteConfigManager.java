// Stand-in for Firebase Performance's RemoteConfigManager (not served): remembers whether and when
// its last remote config fetch was activated.
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    public volatile boolean activated;
    public volatile long lastActivatedMillis;

    public void onFetchAndActivateSuccess(Boolean activated) {
        this.activated = Boolean.TRUE.equals(activated);
        this.lastActivatedMillis = System.currentTimeMillis();
    }
}
