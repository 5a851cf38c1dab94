/*
 * Single-method callback that reports whether an operation succeeded.
 */
package app.sylelia.ui;

public interface ResultListener {
    void onResult(boolean success);
}
