/*
 * Stand-in for a shrunk Spongy Castle name: org.spongycastle.c.c.f is the EC private key spec
 * (served org.spongycastle.jce.spec.ECPrivateKeySpec): the private value d on a curve.
 */
package org.spongycastle.c.c;

import org.spongycastle.jce.spec.ECParameterSpec;
import org.spongycastle.jce.spec.ECPrivateKeySpec;

import java.math.BigInteger;

public class f extends ECPrivateKeySpec {

    public f(BigInteger d, ECParameterSpec spec) {
        super(d, spec);
    }
}
