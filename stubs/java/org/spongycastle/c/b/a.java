/*
 * Stand-in for a shrunk Spongy Castle name: org.spongycastle.c.b.a is the provider class (served
 * org.spongycastle.jce.provider.BouncyCastleProvider); a_4 is its CONFIGURATION, which the EC key
 * classes take.
 */
package org.spongycastle.c.b;

import org.spongycastle.jcajce.provider.config.ProviderConfiguration;
import org.spongycastle.jce.provider.BouncyCastleProvider;

public class a {

    public static final ProviderConfiguration a_4 = BouncyCastleProvider.CONFIGURATION;

    private a() {
    }
}
