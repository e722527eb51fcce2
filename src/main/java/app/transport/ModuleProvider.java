/*
 * A provider whose get builds one of several transport objects, chosen by caseIndex, and creates a
 * new one on every call. Cases 0 to 2 expect owner to be another ModuleProvider whose own owner is
 * a Context. Any other index returns owner itself, so a ModuleProvider that wraps a Context serves
 * as the context source for the others.
 */
package app.transport;

import android.content.Context;

import app.biometric.BiometricAuthCallback;
import app.di.providers.ObjectProvider;
import app.transport.storage.DatabaseHelper;

public final class ModuleProvider implements ObjectProvider {

    public final int caseIndex;

    public final Object owner;

    public ModuleProvider(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0:
                {
                    Context context = (Context) ((ModuleProvider) owner).owner;
                    // The first callback fills the wallClock slot of BackendComponents and the
                    // second fills the monotonicClock slot.
                    BiometricAuthCallback biometricAuthCallback =
                        new BiometricAuthCallback(18);
                    BiometricAuthCallback biometricAuthCallback2 =
                        new BiometricAuthCallback(17);
                    BackendComponents result =
                        new BackendComponents(
                            context, biometricAuthCallback, biometricAuthCallback2
                        );
                    return result;
                }
            case 1:
                {
                    Context context = (Context) ((ModuleProvider) owner).owner;
                    String packageName = context.getPackageName();
                    // A null package name is rejected with a NullPointerException instead of being
                    // returned.
                    if (packageName == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return packageName;
                }
            case 2:
                {
                    Context context = (Context) ((ModuleProvider) owner).owner;
                    Integer version = DatabaseHelper.VERSION;
                    // The helper is created with the fixed name shown and DatabaseHelper.VERSION.
                    return new DatabaseHelper(
                        context, "com.google.android.datatransport.events", version
                    );
                }
            default:
                return owner;
        }
    }
}
