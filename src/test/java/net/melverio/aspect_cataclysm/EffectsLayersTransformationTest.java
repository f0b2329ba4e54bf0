/*
 * Tests the mod's two potion effects, the player render layers that show them, and one Maledictus
 * transformation ability, on the ice element at Master rank. The effect tests tick a World and
 * read bonuses, the f_19794_ flag, velocities and f_19789_. The layer tests run client players
 * through each renderer's layers and inspect the render types requested from the buffer source and
 * the draws recorded on model parts. The transformation test activates an ability and counts ticks
 * through the form's attack states.
 */
package net.melverio.aspect_cataclysm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import com.github.L_Ender.cataclysm.entity.InternalAnimationMonster.IABossMonsters.Maledictus.Maledictus_Entity;
import com.github.L_Ender.cataclysm.init.ModEntities;
import com.mojang.blaze3d.vertex.PoseStack;
import host.ExampleHost;
import host.ExampleHost.World;
import net.melverio.aspect_cataclysm.client.SoulInfusedLayer;
import net.melverio.aspect_cataclysm.registry.ModEffects;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.api.TransformationAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank.SoulRank;
import net.melverio.shadow_slave.handlers.TransformationHandler;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.melverio.shadow_slave.transformation.TransformationAbility;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.Test;

class EffectsLayersTransformationTest {
    /**
     * The packed light passed to every layer. The soul-infused arm draws must carry it back
     * unchanged, while the phantom draw uses a fixed 15728880 instead.
     */
    static final int LIGHT = 0xA00050;

    static World world() {
        ExampleHost.boot();
        return new World(ElementAPI.elements().get("ice"), SoulRank.Master);
    }

    /**
     * Builds a client player in its own client Level. When an effect is given, it lasts 100 ticks,
     * so the layers see either no effect or exactly that one.
     */
    static AbstractClientPlayer clientPlayer(MobEffect effect) {
        AbstractClientPlayer p = new AbstractClientPlayer(new Level(true));
        if (effect != null) p.m_7292_(new MobEffectInstance(effect, 100));
        return p;
    }

    /** The renderer draws the entity: each layer in order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static MultiBufferSource.BufferSource draw(LivingEntityRenderer<?, ?> renderer, LivingEntity entity) {
        // One buffer source is shared across all layers, each of which gets a fresh PoseStack, so
        // requested() collects the render types every layer asked for, in order.
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        for (RenderLayer layer : renderer.getLayers()) layer.m_6494_(new PoseStack(), buffers, LIGHT, entity, 0, 0, 0, 0, 0, 0);
        return buffers;
    }

    static void assertDraw(ModelPart.Draw d, RenderType type, int light, float r, float g, float b, float a) {
        // Draw records are compared whole: the buffer for the render type, the light, the fixed
        // overlay value and the RGBA colour.
        assertEquals(new ModelPart.Draw(new MultiBufferSource.Buffer(type), light, OverlayTexture.f_118083_, r, g, b, a), d);
    }

    static void assertVec(double x, double y, double z, Vec3 v) {
        assertArrayEquals(new double[] {x, y, z}, new double[] {v.f_82479_, v.f_82480_, v.f_82481_}, 1e-9);
    }

    @Test
    void soulInfusedGivesDamageBonusEachTick() {
        World w = world();
        // Amplifier 2 for 40 ticks; one tick later the soul bonus reads 0.3.
        w.player.m_7292_(new MobEffectInstance(ModEffects.SOUL_INFUSED.get(), 40, 2));
        w.tick();
        assertEquals(0.3f, BonusHelper.get(w.player, "soul_bonus"), 1e-6);
    }

    @Test
    void phantomFormPhasesStopsFallsLiftsAndEnds() {
        World w = world();
        MobEffect phantom = ModEffects.PHANTOM_FORM.get();
        // inBlock is the world's own mob; inAir is a second zombie added to the level.
        Zombie inBlock = w.mob, inAir = Zombie.TYPE.m_20615_(w.level);
        w.level.m_7967_(inAir);
        // The player is raised to height 5 with sneak held; inBlock sits at height 0.5 and inAir
        // at height 5.
        w.player.m_6034_(0.5, 5, 0.5);
        w.player.setShiftKeyDown(true);
        inBlock.m_6034_(0.5, 0.5, 3.5);
        inAir.m_6034_(3.5, 5, 3.5);
        for (LivingEntity e : List.of(w.player, inBlock, inAir)) {
            // Each entity gets phantom form for 3 ticks, a velocity of (0.1, -0.5, 0.2) and
            // f_19789_ set to 3.
            e.m_7292_(new MobEffectInstance(phantom, 3));
            e.m_20334_(0.1, -0.5, 0.2);
            e.f_19789_ = 3;
        }
        w.tick();
        // After one tick, f_19794_ is set on the player and inBlock but not inAir. Only inBlock
        // has its downward speed zeroed, and every entity's f_19789_ drops to 0.
        assertTrue(w.player.f_19794_);
        assertTrue(inBlock.f_19794_);
        assertFalse(inAir.f_19794_);
        assertVec(0.1, -0.5, 0.2, w.player.m_20184_());
        assertVec(0.1, 0, 0.2, inBlock.m_20184_());
        assertVec(0.1, -0.5, 0.2, inAir.m_20184_());
        for (LivingEntity e : List.of(w.player, inBlock, inAir)) assertEquals(0, e.f_19789_, e.toString());
        // Jump held at this client: only the client's own player rises, not the server's mobs
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        local.m_9236_().setBlock(new BlockPos(0, 0, 0), BlockState.STONE);
        local.m_6034_(0.5, 0.5, 0.5);
        local.m_7292_(new MobEffectInstance(phantom, 3));
        // The flag is cleared in finally, so a failing tick cannot leave it set for later code
        // that uses the same local player.
        local.f_108618_.f_108572_ = true;
        try {
            w.tick();
            local.tick();
        } finally {
            local.f_108618_.f_108572_ = false;
        }
        // The local player's velocity becomes exactly (0, 1, 0), while the server mobs keep the
        // velocities they had after the first tick.
        assertVec(0, 1, 0, local.m_20184_());
        assertVec(0.1, 0, 0.2, inBlock.m_20184_());
        assertVec(0.1, -0.5, 0.2, inAir.m_20184_());
        // The third tick ends the 3-tick effect: the player and inBlock lose it, and f_19794_ is
        // cleared on both.
        w.tick();
        for (LivingEntity e : List.of(w.player, inBlock)) {
            assertNull(e.getEffect(phantom), e.toString());
            assertFalse(e.f_19794_, e.toString());
        }
    }

    @Test
    void playerLayersDrawOnlyForTheirEffect() {
        Map<String, PlayerRenderer> renderers = ExampleHost.boot();
        // boot returns the player renderers keyed by skin name, with default before slim.
        assertEquals(List.of("default", "slim"), List.copyOf(renderers.keySet()));
        for (PlayerRenderer renderer : renderers.values()) {
            HumanoidModel<?> model = renderer.m_7200_();
            // Each renderer gets exactly two added layers; with no effect, neither layer requests
            // a buffer or draws any part.
            assertEquals(2, renderer.getLayers().size());
            assertTrue(draw(renderer, clientPlayer(null)).requested().isEmpty());
            assertTrue(model.draws().isEmpty() && model.f_102811_.draws().isEmpty() && model.f_102812_.draws().isEmpty());

            // Soul infused requests only m_110502_ and draws each arm part once with LIGHT and
            // colour (0.3, 0.5, 1.0, 0.65), never the whole model.
            assertEquals(List.of(RenderType.m_110502_()), draw(renderer, clientPlayer(ModEffects.SOUL_INFUSED.get())).requested());
            for (ModelPart arm : List.of(model.f_102811_, model.f_102812_)) {
                assertEquals(1, arm.draws().size());
                assertDraw(arm.draws().get(0), RenderType.m_110502_(), LIGHT, 0.3f, 0.5f, 1.0f, 0.65f);
            }
            assertTrue(model.draws().isEmpty());

            // Phantom form requests a single render type named phantom_form whose state sets a
            // shader, texture, transparency and write mask.
            List<RenderType> requested = draw(renderer, clientPlayer(ModEffects.PHANTOM_FORM.get())).requested();
            assertEquals(1, requested.size());
            RenderType phantom = requested.get(0);
            assertEquals("phantom_form", phantom.getName());
            RenderType.CompositeState state = phantom.state();
            assertNotNull(state.shader());
            assertNotNull(state.texture());
            assertNotNull(state.transparency());
            assertNotNull(state.writeMask());
            // The whole model gets one draw at light 15728880 with colour (0.3, 1.0, 0.8, 0.3).
            // The arm still holds only its earlier soul-infused draw, so phantom form adds no arm
            // draw.
            assertEquals(1, model.draws().size());
            assertDraw(model.draws().get(0), phantom, 15728880, 0.3f, 1.0f, 0.8f, 0.3f);
            assertEquals(1, model.f_102811_.draws().size());
        }
    }

    @Test
    void casesTheCodeSkips() throws Exception {
        World w = world();
        // The Maledictus animation handler must accept a zombie and the value 25 without throwing.
        assertDoesNotThrow(() -> TransformationAPI.getAnimationHandler(ModEntities.MALEDICTUS.get()).handle(w.mob, 25));
        // A player renderer whose model is not a PlayerModel, given its layers by Forge's AddLayers.
        PlayerRenderer odd = new PlayerRenderer(null);
        HumanoidModel<AbstractClientPlayer> humanoid = new HumanoidModel<>();
        // A plain HumanoidModel is put into LivingEntityRenderer's private model field by
        // reflection.
        var model = LivingEntityRenderer.class.getDeclaredField("model");
        model.setAccessible(true);
        model.set(odd, humanoid);
        // Posting AddLayers on the mod event bus makes the mod's listener add its layers to this
        // renderer, with SoulInfusedLayer first.
        FMLJavaModLoadingContext.get().getModEventBus().post(new EntityRenderersEvent.AddLayers(Map.of("odd", odd)));
        assertInstanceOf(SoulInfusedLayer.class, odd.getLayers().get(0));
        // With this model the layer still requests m_110502_, but neither arm part receives a
        // draw.
        assertEquals(List.of(RenderType.m_110502_()), draw(odd, clientPlayer(ModEffects.SOUL_INFUSED.get())).requested());
        assertTrue(humanoid.f_102811_.draws().isEmpty() && humanoid.f_102812_.draws().isEmpty());
    }

    @Test
    void flyingHalberdSmashDrivesTheMaledictusAttackStates() {
        World w = world();
        EntityType<?> maledictus = ModEntities.MALEDICTUS.get();
        TransformationAbility smash = TransformationAPI.getAbilities(maledictus).stream()
                .filter(a -> a.getName().getString().equals("Flying Halberd Smash")).findFirst().orElseThrow();
        // The ability is found by its display name and has a 130-tick cooldown.
        assertEquals(130, smash.getCooldownTicks());
        // The player is transformed first, so getTransformationEntity returns the form the ability
        // acts on.
        TransformationHandler.requestTransformation(w.player, EntityType.m_20613_(maledictus));
        Maledictus_Entity form = (Maledictus_Entity) TransformationHandler.getTransformationEntity(w.player);
        smash.activate(w.player);
        // Activation sets attack state 24 at once. The state turns to 25 on the 60th tick and to 0
        // on the 50th tick after that, 110 ticks after activation.
        assertEquals(24, form.getAttackState());
        w.ticks(59);
        assertEquals(24, form.getAttackState());
        w.tick();
        assertEquals(25, form.getAttackState());
        w.ticks(49);
        assertEquals(25, form.getAttackState());
        w.tick();
        assertEquals(0, form.getAttackState());
    }
}
