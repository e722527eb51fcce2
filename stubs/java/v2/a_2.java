// Stand-in for the FingerprintJS Android library's device-id result (shrunk name v2.a_2, not
// served): `a` is the device id.
package v2;

public final class a_2 {
    public final String a;

    public a_2(String a) {
        this.a = a;
    }
}
