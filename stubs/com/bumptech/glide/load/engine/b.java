// Stand-in for Glide's Engine under its obfuscated name (Glide is not on the class path).
package com.bumptech.glide.load.engine;

public class b {
}
