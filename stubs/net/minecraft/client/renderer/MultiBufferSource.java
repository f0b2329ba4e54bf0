// Stand-in for Minecraft's client (net.minecraft.client.renderer): hands out a buffer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** A buffer that knows the render type it was handed out for. */
    record Buffer(RenderType renderType) implements VertexConsumer {}

    /** Plain source: one buffer per render type, each request recorded. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, Buffer> buffers = new LinkedHashMap<>();
        private final List<RenderType> requested = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            requested.add(type);
            return buffers.computeIfAbsent(type, Buffer::new);
        }

        // Read-back: the render types asked for, in order.
        public List<RenderType> requested() { return requested; }
    }
}
