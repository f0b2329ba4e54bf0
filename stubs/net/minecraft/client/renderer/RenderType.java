// Stand-in for Minecraft's client (net.minecraft.client.renderer): a named render type built from render state.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderType extends RenderStateShard {
    /**
     * Built with no shards, so state() reads a null shader and transparency; Minecraft's lightning
     * type sets its own shader and blending.
     */
    private static final RenderType LIGHTNING = m_173215_("lightning", DefaultVertexFormat.f_85812_,
            VertexFormat.Mode.QUADS, 256, false, true, CompositeState.m_110628_().m_110691_(false));

    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;
    private final boolean affectsCrumbling;
    private final boolean sortOnUpload;
    private final CompositeState state;

    private RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                       boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        super(name, () -> {}, () -> {});
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.affectsCrumbling = affectsCrumbling;
        this.sortOnUpload = sortOnUpload;
        this.state = state;
    }

    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                       boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    public static RenderType m_110502_() { return LIGHTNING; }

    // Read-back.
    public CompositeState state() { return state; }

    public static final class CompositeState {
        private final ShaderStateShard shader;
        private final EmptyTextureStateShard texture;
        private final TransparencyStateShard transparency;
        private final WriteMaskStateShard writeMask;
        private final boolean outline;

        private CompositeState(CompositeStateBuilder b, boolean outline) {
            this.shader = b.shader;
            this.texture = b.texture;
            this.transparency = b.transparency;
            this.writeMask = b.writeMask;
            this.outline = outline;
        }

        public static CompositeStateBuilder m_110628_() { return new CompositeStateBuilder(); }

        // Read-back (null where the builder was not given that shard).
        public ShaderStateShard shader() { return shader; }
        public EmptyTextureStateShard texture() { return texture; }
        public TransparencyStateShard transparency() { return transparency; }
        public WriteMaskStateShard writeMask() { return writeMask; }
        public boolean outline() { return outline; }

        /**
         * Only four shards can be set here; Minecraft's builder also takes lightmap, overlay,
         * cull, depth test, layering and output target among others.
         */
        public static final class CompositeStateBuilder {
            private ShaderStateShard shader;
            private EmptyTextureStateShard texture;
            private TransparencyStateShard transparency;
            private WriteMaskStateShard writeMask;

            private CompositeStateBuilder() {}

            public CompositeStateBuilder m_173292_(ShaderStateShard shader) { this.shader = shader; return this; }
            public CompositeStateBuilder m_173290_(EmptyTextureStateShard texture) { this.texture = texture; return this; }
            public CompositeStateBuilder m_110685_(TransparencyStateShard transparency) { this.transparency = transparency; return this; }
            public CompositeStateBuilder m_110687_(WriteMaskStateShard writeMask) { this.writeMask = writeMask; return this; }
            public CompositeState m_110691_(boolean outline) { return new CompositeState(this, outline); }
        }
    }
}
