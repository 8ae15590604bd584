/*
 * Stand-in for a shrunk Spongy Castle name: org.spongycastle.c.c.e is the EC parameter spec
 * (served org.spongycastle.jce.spec.ECParameterSpec), built from a curve, G and N.
 */
package org.spongycastle.c.c;

import org.spongycastle.a.ab.f;
import org.spongycastle.jce.spec.ECParameterSpec;
import org.spongycastle.math.ec.ECPoint;

import java.math.BigInteger;

public class e extends ECParameterSpec {

    public e(f.Curve curve, ECPoint g, BigInteger n) {
        super(curve.getCurve(), g, n);
    }
}
