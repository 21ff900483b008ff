/*
 * Single callback signalling that the app should exit.
 */
package app.listeners2;

public interface ExitListener {

    void onExitApp();
}
