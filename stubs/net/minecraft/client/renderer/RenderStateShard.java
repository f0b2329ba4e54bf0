// Stand-in for Minecraft's client (net.minecraft.client.renderer): named pieces of render state.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

import java.util.function.Supplier;

public abstract class RenderStateShard {
    private static final Runnable NONE = () -> {};

    protected final String name;

    /** The setup and clear hooks would run around a draw; nothing is drawn here. */
    protected RenderStateShard(String name, Runnable setup, Runnable clear) {
        this.name = name;
    }

    // Read-back.
    public String getName() { return name; }

    @Override
    public String toString() { return name; }

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setup, Runnable clear) { super(name, setup, clear); }
    }

    public static class ShaderStateShard extends RenderStateShard {
        private final Supplier<ShaderInstance> shader;

        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader", NONE, NONE);
            this.shader = shader;
        }

        public Supplier<ShaderInstance> shader() { return shader; }
    }

    public static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard() { super("no_texture", NONE, NONE); }

        protected EmptyTextureStateShard(String name) { super(name, NONE, NONE); }
    }

    public static class TextureStateShard extends EmptyTextureStateShard {
        private final ResourceLocation texture;

        /**
         * The blur and mipmap flags are dropped here; Minecraft applies them as texture filtering
         * when the shard is set up.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture");
            this.texture = texture;
        }

        public ResourceLocation texture() { return texture; }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        private final boolean writeColor;
        private final boolean writeDepth;

        public WriteMaskStateShard(boolean writeColor, boolean writeDepth) {
            super("write_mask", NONE, NONE);
            this.writeColor = writeColor;
            this.writeDepth = writeDepth;
        }

        public boolean writeColor() { return writeColor; }
        public boolean writeDepth() { return writeDepth; }
    }
}
