/* Stand-in for a Guava hashing type under the obfuscated name com.google.common.hash.c_2 (only named as a property type). */
package com.google.common.hash;

public abstract class c_2 {
}

