// Stand-in for Glide's EngineJob under an obfuscated name (Glide is not on the class path).
package unnamed;

public final class hf0 {
    public hf0(ss0 diskCacheExecutor, ss0 sourceExecutor, ss0 sourceUnlimitedExecutor, ss0 animationExecutor,
               com.bumptech.glide.load.engine.b engineJobListener, com.bumptech.glide.load.engine.b resourceListener, rl5 pool) {
    }
}
