/*
 * Stand-in for a shrunk Spongy Castle name: org.spongycastle.a.i.a is the GM named-curve table
 * (served org.spongycastle.asn1.gm.GMNamedCurves), as CryptHelper uses it.
 */
package org.spongycastle.a.i;

import org.spongycastle.a.ab.f;
import org.spongycastle.asn1.gm.GMNamedCurves;
import org.spongycastle.asn1.x9.X9ECParameters;

public class a {

    /**
     * The curve of that name (GMNamedCurves.getByName), or null when there is none.
     */
    public static f a(String name) {
        X9ECParameters parameters = GMNamedCurves.getByName(name);
        return parameters == null ? null : new f(parameters);
    }
}
