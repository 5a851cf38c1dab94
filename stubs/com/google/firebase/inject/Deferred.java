// Stand-in for Firebase's Deferred (firebase-components, not served): a value that may become
// available later; its handler is told each time it does.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
