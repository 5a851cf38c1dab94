// Stand-in for Firebase's Provider (firebase-components, not served): hands out a value.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
