/*
 * Stand-in for a shrunk Spongy Castle name: org.spongycastle.b.k.x is ECDomainParameters (served
 * org.spongycastle.crypto.params.ECDomainParameters), built from a curve, G and N.
 */
package org.spongycastle.b.k;

import org.spongycastle.a.ab.f;
import org.spongycastle.crypto.params.ECDomainParameters;
import org.spongycastle.math.ec.ECPoint;

import java.math.BigInteger;

public class x extends ECDomainParameters {

    public x(f.Curve curve, ECPoint g, BigInteger n) {
        super(curve.getCurve(), g, n);
    }
}
