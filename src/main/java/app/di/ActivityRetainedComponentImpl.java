/*
 * Keeps the application component and a provider for CloseableRegistry objects, both set once at
 * construction.
 */
package app.di;

import scope.DeeplinkResolver;

public final class ActivityRetainedComponentImpl implements dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.f_2, components.GeneratedComponent {

    public final ActivityRetainedComponentImpl selfRef;
    public final AppComponent applicationComponent;
    public final provision.Provider viewModelProvider;

    public ActivityRetainedComponentImpl(AppComponent appModuleParam) {
        this.selfRef = this;
        this.applicationComponent = appModuleParam;
        // The inner CloseableRegistryProvider makes a new CloseableRegistry on each get; the
        // wrapping provider is created once and kept in this final field.
        this.viewModelProvider = DeeplinkResolver.provider(new CloseableRegistryProvider());
    }
}
