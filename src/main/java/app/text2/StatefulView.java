/*
 * Contract for a view that exposes its drawable state, accepts a state change and can refresh
 * itself.
 */
package app.text2;

public interface StatefulView {
    int[] getState();

    boolean onStateChange(int[] state);

    void refresh();
}
