/*
 * A no-argument function whose result depends on which constructor built it. The (config, field,
 * holder) form sets mode 0, and invoke asks the config's provider to resolve a name from the field
 * and the holder's pair. The (holder, config, field) form sets mode 1: an explicit name on the
 * holder wins and comes from the pair's QName, otherwise the provider resolves one from the field
 * and the holder's constrained flag.
 */
package app.serialization3;

import kotlin.jvm.functions.Function0;

import app.xml.serialization.CodecConfig;
import app.xml.serialization.XmlConfigProvider;

public final class QNameProvider implements Function0 {

    public final CodecConfig config;
    public final FieldInfo field;

    /**
     * Only 0 and 1 are ever set; invoke treats any value other than 0 like 1.
     */
    public final int mode;
    public final FieldPairHolder pairHolder;

    public QNameProvider(CodecConfig config, FieldInfo field, FieldPairHolder pairHolder) {
        this.mode = 0;
        this.config = config;
        this.field = field;
        this.pairHolder = pairHolder;
    }

    public QNameProvider(FieldPairHolder holder, CodecConfig config, FieldInfo field) {
        this.mode = 1;
        this.pairHolder = holder;
        this.config = config;
        this.field = field;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                XmlConfigProvider provider = config.getProviderHolder().provider;
                // The pair is read from the holder only when invoke runs, not at construction.
                FieldPair pair = (FieldPair) pairHolder.pairLazy.getValue();
                return provider.resolveName(field, pair);
            }
            default: {
                if (pairHolder.hasExplicitName()) {
                    return ((FieldPair) pairHolder.pairLazy.getValue()).getQName();
                } else {
                    XmlConfigProvider provider = config.getProviderHolder().provider;
                    boolean constrained = pairHolder.constrained;
                    return provider.resolveNameFor(field, constrained);
                }
            }
        }
    }
}
