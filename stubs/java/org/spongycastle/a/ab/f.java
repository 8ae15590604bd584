/*
 * Stand-in for a shrunk Spongy Castle name: org.spongycastle.a.ab.f is X9ECParameters (served
 * org.spongycastle.asn1.x9.X9ECParameters), with a() the curve, b() the base point G and c() the
 * order N, as CryptHelper uses them.
 */
package org.spongycastle.a.ab;

import org.spongycastle.asn1.x9.X9ECParameters;
import org.spongycastle.math.ec.ECCurve;
import org.spongycastle.math.ec.ECPoint;

import java.math.BigInteger;

public class f extends X9ECParameters {

    public f(X9ECParameters parameters) {
        super(parameters.getCurve(), parameters.getG(), parameters.getN(), parameters.getH(), parameters.getSeed());
    }

    /** The curve. */
    public Curve a() {
        return new Curve(getCurve());
    }

    /** The base point G. */
    public ECPoint b() {
        return getG();
    }

    /** The order N of G. */
    public BigInteger c() {
        return getN();
    }

    /**
     * The curve as the callers use it: b(x, y) makes a point of it. The served ECCurve stays
     * reachable through getCurve for the classes that build on it.
     */
    public static final class Curve {

        private final ECCurve curve;

        Curve(ECCurve curve) {
            this.curve = curve;
        }

        public ECCurve getCurve() {
            return curve;
        }

        /** The point (x, y) of this curve (ECCurve.createPoint). */
        public ECPoint b(BigInteger x, BigInteger y) {
            return curve.createPoint(x, y);
        }
    }
}
