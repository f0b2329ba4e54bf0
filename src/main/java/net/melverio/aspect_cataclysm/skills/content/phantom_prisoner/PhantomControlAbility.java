/*
 * Registers the single phantom_control skill node, which bundles three technique modes built by
 * PhantomBarrageTechnique, SoulWaveTechnique and PhantomBladesTechnique. Each technique class owns
 * its own mode settings, so this node only supplies the icon and layout.
 */
package net.melverio.aspect_cataclysm.skills.content.phantom_prisoner;

import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillNode;
import net.melverio.shadow_slave.skills.SkillNodeType;
import net.minecraft.resources.ResourceLocation;

public final class PhantomControlAbility {
    private PhantomControlAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        registrar.accept(SkillNode.builder("phantom_control", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("phantom_control"))
                .layout(580, 270)
                .mode(PhantomBarrageTechnique.buildMode())
                .mode(SoulWaveTechnique.buildMode())
                .mode(PhantomBladesTechnique.buildMode())
                .build());
    }

    /**
     * Resolves names under the aspect_cataclysm namespace, for example phantom_control becomes
     * textures/gui/skills/phantom_control.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }
}
