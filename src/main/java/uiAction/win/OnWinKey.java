/*
 * Callback that WinKeysAction.setF5 runs when F5 is pressed in the frame.
 */
package uiAction.win;

@FunctionalInterface
public interface OnWinKey {

    void run();
}
