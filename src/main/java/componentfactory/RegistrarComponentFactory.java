/*
 * A single ComponentFactory whose kind, fixed at construction, picks which registrar's static
 * builder creates the component from the container. Kinds 0 to 2 go to TransportRegistrar, 3 to 6
 * to ExecutorsRegistrar, 7 to FirebaseInstallationsRegistrar, and any other value to
 * DefaultUserAgentPublisher.
 */
package componentfactory;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarComponentFactory implements ComponentFactory {
    public final int kind;

    public RegistrarComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // The container is passed through unchanged. An unmatched kind, including a negative one,
        // returns the user-agent publisher instead of throwing, so a mistyped kind silently yields
        // that component.
        switch (this.kind) {
            case 0:
                return TransportRegistrar.c(componentContainer);
            case 1:
                return TransportRegistrar.b(componentContainer);
            case 2:
                return TransportRegistrar.a(componentContainer);
            case 3:
                return ExecutorsRegistrar.g(componentContainer);
            case 4:
                return ExecutorsRegistrar.e(componentContainer);
            case 5:
                return ExecutorsRegistrar.a(componentContainer);
            case 6:
                return ExecutorsRegistrar.d(componentContainer);
            case 7:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            default:
                return DefaultUserAgentPublisher.a(componentContainer);
        }
    }
}
