/*
 * Callback that TableKeysAction runs for a bound key on a table.
 */
package uiAction.table;

@FunctionalInterface
public interface OnTableKey {

    void run();
}
