/*
 * Holds one shared SingletonHolder instance, created when the class is first loaded.
 */
package jalvoro;

import singleton.SingletonHolder;

public abstract class JalvoRo {
    public static final SingletonHolder sharedHelper = new SingletonHolder();
}
