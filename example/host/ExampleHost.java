// The example: does what Forge and the host mod would do to start the addon and play its skill nodes, and no more.
package host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

import net.melverio.aspect_cataclysm.AspectCataclysm;
import net.melverio.aspect_cataclysm.registry.ModEffects;
import net.melverio.shadow_slave.api.AddonRegistrationEvent;
import net.melverio.shadow_slave.api.AttributeAPI;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.api.EnchantmentAPI;
import net.melverio.shadow_slave.api.MemoryAPI;
import net.melverio.shadow_slave.api.SkillAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank.SoulRank;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.ability.AspectAbilityKit;
import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.capabilities.components.AspectComponent;
import net.melverio.shadow_slave.capabilities.components.SoulCoreComponent;
import net.melverio.shadow_slave.capabilities.providers.AspectComponentProvider;
import net.melverio.shadow_slave.capabilities.providers.SoulCoreComponentProvider;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.melverio.shadow_slave.helpers.TaskSchedulerHelper;
import net.melverio.shadow_slave.skills.SkillMode;
import net.melverio.shadow_slave.skills.SkillNode;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Static entry points that run the addon's start-up in host order, print what it registered, and
 * play one skill node per argument in a fresh World. Each play compares sorted state snapshots
 * taken before activation and after 1 and 320 ticks.
 */
public final class ExampleHost {
    /** The bonus keys the addon writes, printed when they change. */
    private static final List<String> BONUS_KEYS = List.of("fire_resistance", "corruption_resistance", "wither_resistance",
            "soul_resistance", "mind_resistance", "ice_resistance", "sound_resistance", "blast_resistance",
            "blast_vulnerability", "fall_vulnerability", "fire_vulnerability", "sound_vulnerability", "soul_bonus");

    /**
     * Stays null until addLayers runs, so boot uses it as its once-per-run flag. registered()
     * reads it, so boot must come first or that method throws.
     */
    private static Map<String, PlayerRenderer> renderers;

    private ExampleHost() {}

    /**
     * Each argument is played in its own new World. One argument's effects or scheduled tasks
     * therefore never carry into the next.
     */
    public static void main(String[] args) {
        boot();
        System.out.println(registered());
        for (String arg : args) System.out.println(play(arg));
    }

    // ── The start, in Forge's and the host's order ─────────────────

    /** Forge constructs the @Mod class. */
    public static void constructMod() { new AspectCataclysm(); }

    /** The mod bus's registry step: deferred entries are made and resolve. */
    public static void registryStep() { modBus().post(new RegisterEvent()); }

    /**
     * Runs third in boot: after the registry step has resolved deferred entries, and before the
     * renderer layers and addon registration.
     */
    public static void clientSetup() { modBus().post(new FMLClientSetupEvent()); }

    /** The renderers exist: each player skin's renderer is offered to the layer listeners. */
    public static Map<String, PlayerRenderer> addLayers() {
        // A new map on every call, so a second call hands new renderers to the listeners and drops
        // the earlier ones. Insertion order keeps "default" ahead of "slim" in registered()'s
        // output.
        renderers = new LinkedHashMap<>();
        renderers.put("default", new PlayerRenderer(new PlayerModel<>()));
        renderers.put("slim", new PlayerRenderer(new PlayerModel<>()));
        // Layer listeners get the whole skin-to-renderer map and may attach layers per key.
        // registered() later lists those layers.
        modBus().post(new EntityRenderersEvent.AddLayers(renderers));
        return renderers;
    }

    /** The host posts this once mods are constructed and Cataclysm's registries resolve. */
    public static void addonRegistration() { MinecraftForge.EVENT_BUS.post(new AddonRegistrationEvent()); }

    /** All of the start, once per run; gives the player renderers. */
    public static synchronized Map<String, PlayerRenderer> boot() {
        // The check and the five steps sit under the class lock, so test classes that call boot
        // concurrently run the start only once. The order matters: addon registration runs last,
        // after registries resolve and the renderers exist.
        if (renderers == null) {
            constructMod();
            registryStep();
            clientSetup();
            addLayers();
            addonRegistration();
        }
        return renderers;
    }

    /**
     * Fetched on each call from the current loading context rather than cached.
     */
    private static IEventBus modBus() { return FMLJavaModLoadingContext.get().getModEventBus(); }

    /**
     * Builds a text summary of the whole registration: effect ids, per-element tier counts and
     * flaw, innate and kit keys, node and mode counts, attribute and enchantment keys, the armor
     * set count and each skin's layer classes.
     */
    public static String registered() {
        StringBuilder out = new StringBuilder("effects: " + ModEffects.SOUL_INFUSED.getId() + ", " + ModEffects.PHANTOM_FORM.getId());
        for (Element element : ElementAPI.elements().values()) {
            out.append("\nelement ").append(element.getId()).append(": ").append(ElementAPI.tiers(element).size())
                    .append(" tiers, flaws ").append(ElementAPI.flaws(element).keySet())
                    .append(", innates ").append(ElementAPI.innates(element).keySet())
                    .append(", kits ").append(ElementAPI.kits(element).keySet());
        }
        // Adds up the modes of all nodes. For example, nodes with 1, 2 and 1 modes give "modes:
        // 4".
        int modes = SkillAPI.all().stream().mapToInt(n -> n.getModes().size()).sum();
        out.append("\nskill nodes: ").append(SkillAPI.all().size()).append(", modes: ").append(modes)
                .append("\nattributes: ").append(AttributeAPI.all().keySet())
                .append("\nenchantments: ").append(EnchantmentAPI.all().keySet())
                .append("\narmor sets: ").append(MemoryAPI.armorSets().size())
                .append("\nlayers per skin: ");
        // One entry per skin, in map order, for example "default [LayerA] slim [LayerA]". Each
        // entry holds the simple class names of that renderer's layers.
        renderers.forEach((skin, r) -> out.append(skin).append(' ').append(r.getLayers().stream()
                .map(l -> l.getClass().getSimpleName()).toList()).append(' '));
        return out.toString();
    }

    // ── A world and its server tick ────────────────────────────────

    /** The element whose ability kit names the node. */
    public static Element elementOf(String nodeId) {
        for (Element element : ElementAPI.elements().values()) {
            for (Supplier<AspectAbilityKit> kit : ElementAPI.kits(element).values()) {
                if (kit.get().getSlots().containsKey(nodeId)) return element;
            }
        }
        return null;
    }

    /** A fresh server level with a stone floor, a player of the element at the rank, and a zombie 3 blocks in front. */
    public static final class World {
        public final ServerLevel level = new ServerLevel();
        public final ServerPlayer player = new ServerPlayer(level);
        public final AspectComponent aspect = new AspectComponent();
        public final SoulCoreComponent soul = new SoulCoreComponent();
        /**
         * Resolved once in the constructor. Tests may remove entries to silence one innate or
         * flaw, since tick, activate and attack only iterate these lists.
         */
        public final List<FlawDefinition> flaws = new ArrayList<>();
        public final List<InnateAbilityDefinition> innates = new ArrayList<>();
        /**
         * Created in this level as a field initializer, before the constructor body boots. It
         * joins the level only at the end of the constructor.
         */
        public final Zombie mob = Zombie.TYPE.m_20615_(level);

        public World(Element element, SoulRank rank) {
            boot();
            // Drops any tasks left by an earlier World. Otherwise they would fire on this world's
            // first tick.
            TaskSchedulerHelper.clear();
            // x and z both run from -32 to 32 inclusive, so the floor is 65 × 65 = 4225 stone
            // blocks at y 0.
            for (int x = -32; x <= 32; x++) {
                for (int z = -32; z <= 32; z++) level.setBlock(new BlockPos(x, 0, z), BlockState.STONE);
            }
            aspect.setElement(element);
            aspect.setSoulRank(rank);
            // Starts at a full 1000 of 1000. Tests lower it, for example to 199, to cross the
            // remnant's 20% essence threshold.
            soul.setMaxSoulEssence(1000);
            soul.setSoulEssence(1000);
            // Addon code looks these components up on the player through the provider keys, so
            // both are attached before any node or innate runs.
            player.attachCapability(AspectComponentProvider.ASPECT, aspect);
            player.attachCapability(SoulCoreComponentProvider.SOUL_CORE, soul);
            ElementAPI.flaws(element).values().forEach(f -> flaws.add(f.get()));
            ElementAPI.innates(element).values().forEach(i -> innates.add(i.get()));
            player.m_6034_(0.5, 1, 0.5);
            player.setOnGround(true);
            level.m_7967_(player);
            mob.m_6034_(0.5, 1, 3.5);
            mob.setOnGround(true);
            level.m_7967_(mob);
        }

        /**
         * The host uses a node's mode: canActivate, then activate, then each flaw's
         * onAbilityActivated. False when the node or mode is unknown or refuses.
         */
        public boolean activate(String nodeId, String modeId) {
            SkillNode node = SkillAPI.get(nodeId);
            // An unknown node leaves the mode null. A null modeId takes the first mode, and get(0)
            // throws if a node has no modes. Any other id goes to getMode.
            SkillMode mode = node == null ? null : modeId == null ? node.getModes().get(0) : node.getMode(modeId);
            if (mode == null || !mode.getBehavior().canActivate(player)) return false;
            mode.getBehavior().activate(player);
            // Flaws hear of an activation only after activate has run, never when canActivate
            // refused.
            flaws.forEach(f -> f.onAbilityActivated(player));
            return true;
        }

        /** The player lands a hit: the target is hurt, then the innates hear of it. */
        public void attack(LivingEntity target, float damage) {
            // Innates get onAttack only when the hurt call reports the damage landed, so a refused
            // hit triggers nothing.
            if (target.m_6469_(level.m_269111_().m_269333_(player), damage)) {
                innates.forEach(i -> i.onAttack(player, target));
            }
        }

        /** One server tick: time, the player's innates and flaws, each entity's own tick, due tasks. */
        public void tick() {
            // Time advances first, so innates checking daylight in this tick see the new time.
            // Scheduled tasks fall due only at the very end, after the entities' own ticks.
            level.advanceTime();
            innates.forEach(i -> i.tick(player));
            flaws.forEach(f -> f.tick(player));
            level.tickEntities();
            TaskSchedulerHelper.tick();
        }

        public void ticks(int n) {
            // Zero or a negative n runs no ticks.
            for (int i = 0; i < n; i++) tick();
        }
    }

    // ── Playing a node ─────────────────────────────────────────────

    /** Plays `node` or `node:mode` as the host would and tells what changed. */
    public static String play(String arg) {
        // The split is at the first colon, so "a:b:c" plays node "a" with mode "b:c". "a:" passes
        // the empty mode id to getMode instead of taking the first mode.
        String nodeId = arg.contains(":") ? arg.substring(0, arg.indexOf(':')) : arg;
        String modeId = arg.contains(":") ? arg.substring(arg.indexOf(':') + 1) : null;
        Element element = elementOf(nodeId);
        // The node must appear both in some element's kit and in SkillAPI. The element found picks
        // the World's aspect, flaws and innates.
        if (element == null || SkillAPI.get(nodeId) == null) return "== " + arg + ": unknown skill node";
        World world = new World(element, SoulRank.Master);
        Map<String, String> before = describe(world);
        boolean used = world.activate(nodeId, modeId);
        // A refused activation is still ticked and diffed, so the output shows what the passive
        // innates and flaws do alone.
        StringBuilder out = new StringBuilder("== " + arg + " (element " + element.getId() + ", rank Master)"
                + (used ? "" : ": not activated"));
        world.tick();
        diff(out, "after 1 tick", before, describe(world));
        // Both diffs compare with the snapshot taken before activation. The second shows the total
        // change over 320 ticks, not the change since tick 1.
        world.ticks(319);
        diff(out, "after 320 ticks", before, describe(world));
        return out.toString();
    }

    /**
     * Only keys present in the after map are reported. A key new since before shows "-" as its old
     * value, and a key that vanished is not shown.
     */
    private static void diff(StringBuilder out, String when, Map<String, String> before, Map<String, String> after) {
        out.append("\n  ").append(when).append(':');
        after.forEach((key, value) -> {
            if (!value.equals(before.get(key))) out.append("\n    ").append(key).append(": ").append(before.getOrDefault(key, "-")).append(" -> ").append(value);
        });
    }

    private static Map<String, String> describe(World world) {
        // A TreeMap, so each diff lists its changes in alphabetical key order.
        Map<String, String> state = new TreeMap<>();
        describe(state, "player", world.player);
        describe(state, "mob", world.mob);
        state.put("player soul essence", String.valueOf(world.soul.getSoulEssence()));
        state.put("player messages", world.player.messages().stream().map(m -> m.text().getString()).toList().toString());
        Map<String, Integer> added = new TreeMap<>();
        // Every entity other than the World's player and mob is counted by simple class name. For
        // example, two extra entities of class X give "{X=2}".
        for (Entity e : world.level.entities()) {
            if (e != world.player && e != world.mob) added.merge(e.getClass().getSimpleName(), 1, Integer::sum);
        }
        state.put("entities added", added.toString());
        return state;
    }

    /**
     * Each key is prefixed with who, so the player's and the mob's values stay apart in one map.
     */
    private static void describe(Map<String, String> state, String who, LivingEntity e) {
        state.put(who + " health", String.format("%.1f / %.1f", e.m_21223_(), e.m_21233_()));
        // Each effect prints as its type followed by m_19564_() plus one, so a value of 0 shows as
        // 1.
        state.put(who + " effects", e.m_21220_().stream().map(i -> i.m_19544_() + " " + (i.m_19564_() + 1)).toList().toString());
        state.put(who + " position", e.m_20182_().toString());
        state.put(who + " motion", e.m_20184_().toString());
        state.put(who + " on fire", String.valueOf(e.m_6060_()));
        state.put(who + " attack damage", String.valueOf(e.m_21051_(Attributes.f_22281_).getValue()));
        state.put(who + " knockback resistance", String.valueOf(e.m_21051_(Attributes.f_22278_).getValue()));
        // Reads every key in BONUS_KEYS for both entities, including ones the addon never writes
        // for this element.
        for (String key : BONUS_KEYS) state.put(who + " " + key, String.valueOf(BonusHelper.get(e, key)));
    }
}
