// Stand-in for Minecraft's client (net.minecraft.client.renderer): named pieces of render state.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

import java.util.function.Supplier;

public abstract class RenderStateShard {
    private static final Runnable NONE = () -> {};

    protected final String name;
    private final Runnable setup;
    private final Runnable clear;

    protected RenderStateShard(String name, Runnable setup, Runnable clear) {
        this.name = name;
        this.setup = setup;
        this.clear = clear;
    }

    // Read-back: the name, and the two state hooks run on demand.
    public String getName() { return name; }
    public void setupState() { setup.run(); }
    public void clearState() { clear.run(); }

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
        private final boolean blur;
        private final boolean mipmap;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture");
            this.texture = texture;
            this.blur = blur;
            this.mipmap = mipmap;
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
