/*
 * Builds one shared render type, PHANTOM_FORM, from four state shards held in static fields: a
 * shader, a fixed texture, a transparency shard and a write-mask shard. The shards are declared
 * above PHANTOM_FORM, so Java's textual static initialization creates them before its initializer
 * reads them. PhantomFormLayer requests this type from the buffer source when it draws.
 */
package net.melverio.aspect_cataclysm.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class CustomRenderLayers {

    /**
     * The setup lambda enables blending with a separate blend function, and the teardown reference
     * disables it again, so draws made after this type are not left blended.
     */
    private static final RenderStateShard.TransparencyStateShard TRANSLUCENT_TRANSPARENCY =
            new RenderStateShard.TransparencyStateShard("translucent_transparency", () -> {
                RenderSystem.enableBlend();
                RenderSystem.blendFuncSeparate(770, 771, 1, 0);
            }, RenderSystem::disableBlend);

    private static final RenderStateShard.ShaderStateShard SHADER = new RenderStateShard.ShaderStateShard(GameRenderer::m_172679_);
    /**
     * The texture is one fixed resource, so every draw using this type samples that same image.
     */
    private static final RenderStateShard.TextureStateShard TEXTURE = new RenderStateShard.TextureStateShard(new ResourceLocation("minecraft", "textures/entity/steve.png"), false, false);
    private static final RenderStateShard.WriteMaskStateShard COLOR_WRITE = new RenderStateShard.WriteMaskStateShard(true, true);

    public static final RenderType PHANTOM_FORM = RenderType.m_173215_(
            "phantom_form",
            DefaultVertexFormat.f_85812_,
            VertexFormat.Mode.QUADS,
            256,
            false,
            true,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(SHADER)
                    .m_173290_(TEXTURE)
                    .m_110685_(TRANSLUCENT_TRANSPARENCY)
                    .m_110687_(COLOR_WRITE)
                    .m_110691_(false)
    );
}
