/* Stand-in for Glide's EngineJobListener (obfuscated; Glide is not on the class path here). */
package com.bumptech.glide.load.engine;

public interface b_2 {
}
