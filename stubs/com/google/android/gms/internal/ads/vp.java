/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (a disk cache factory). */
package com.google.android.gms.internal.ads;

import java.io.File;

import factory.IndexedFactory;
import imagecache.DiskCacheProvider;

public class vp implements DiskCacheProvider {
    public long a;
    public IndexedFactory b;
    public File c;
    public IndexedFactory d;
}

