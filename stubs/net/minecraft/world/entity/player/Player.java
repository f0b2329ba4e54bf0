// Stand-in for Minecraft (net.minecraft.world.entity.player): a player; chat and action-bar messages are recorded.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Messages are kept in a list instead of being shown or sent, and players have no inventory or
 * profile here.
 */
public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>((type, level) -> null, new ResourceLocation("minecraft", "player"));

    public record Message(Component text, boolean actionBar) {}

    private final List<Message> messages = new ArrayList<>();

    protected Player(Level level) {
        super(TYPE, level);
    }

    public void m_5661_(Component message, boolean actionBar) { messages.add(new Message(message, actionBar)); }

    public List<Message> messages() { return messages; }

    @Override
    public SoundSource m_5720_() { return SoundSource.PLAYERS; }
}
