/*
 * Stand-in for a shrunk Spongy Castle name: org.spongycastle.c.c.g is the EC public key spec
 * (served org.spongycastle.jce.spec.ECPublicKeySpec): the public point Q on a curve.
 */
package org.spongycastle.c.c;

import org.spongycastle.jce.spec.ECParameterSpec;
import org.spongycastle.jce.spec.ECPublicKeySpec;
import org.spongycastle.math.ec.ECPoint;

public class g extends ECPublicKeySpec {

    public g(ECPoint q, ECParameterSpec spec) {
        super(q, spec);
    }
}
