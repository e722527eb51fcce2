/*
 * Builds, once at class load, a table that maps NavigationAction ordinals to the case numbers a
 * switch over that enum uses.
 */
package app.login.sheet;

import com.zalvara.connect.presentation.login.NavigationAction;

// Maps NavigationAction ordinals to switch case indices.
public abstract class NavigationActionSwitchMap {
    public static final int[] $SwitchMap$com$zalvara$connect$presentation$login$NavigationAction;

    static {
        // Sized by the number of enum constants. Any slot not assigned below keeps the default 0.
        int[] mapping = new int[NavigationAction.values().length];
        // Each assignment sits in its own NoSuchFieldError catch. A missing enum constant then
        // leaves that slot at 0 instead of failing class initialisation.
        try {
            NavigationAction action = NavigationAction.LOGIN;
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            NavigationAction action = NavigationAction.LOGIN;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            NavigationAction action = NavigationAction.LOGIN;
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zalvara$connect$presentation$login$NavigationAction = mapping;
    }
}
