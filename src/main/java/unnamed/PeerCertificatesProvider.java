package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Kinds 0 and 1 return the owner itself as the list. Kind 2 treats the owner as a supplier and
 * calls it.
 */
public final class PeerCertificatesProvider extends kotlin.jvm.internal.Lambda<List<? extends Certificate>> implements kotlin.jvm.functions.Function0<List<? extends Certificate>> {

    public final int kind;
    public final Object owner;

    public PeerCertificatesProvider(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function0
    public final List<? extends Certificate> invoke() {
        int kind = this.kind;
        if (kind != 0 && kind != 1) {
            if (kind != 2) {
                throw null;
            }
            // An unverified peer yields an empty certificate list
            try {
                // For kind 2 the owner must be a Function0 returning a List, or the cast fails.
                return (List) ((kotlin.jvm.functions.Function0) this.owner).invoke();
            } catch (Exception e) {
                if (e instanceof SSLPeerUnverifiedException) {
                    return kotlin.collections.CollectionsKt.emptyList();
                }
                // Only the unverified-peer case is absorbed. Every other exception propagates.
                throw e;
            }
        }
        // The owner is cast to List on every call. Any other type throws a ClassCastException.
        return (List) this.owner;
    }
}
