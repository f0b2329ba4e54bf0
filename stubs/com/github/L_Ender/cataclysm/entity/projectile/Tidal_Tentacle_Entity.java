// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.entity.projectile): a tentacle linking two entities by id.
package com.github.L_Ender.cataclysm.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import java.util.UUID;

public class Tidal_Tentacle_Entity extends Entity {
    private UUID creator;
    private int fromId;
    private int toId;
    private float progress;

    public Tidal_Tentacle_Entity(EntityType<? extends Tidal_Tentacle_Entity> type, Level level) { super(type, level); }

    /**
     * The setters fill plain fields here, whereas Cataclysm keeps these values in synched entity
     * data.
     */
    public void setCreatorEntityUUID(UUID uuid) { this.creator = uuid; }
    public void setFromEntityID(int id) { this.fromId = id; }
    public void setToEntityID(int id) { this.toId = id; }
    public void setProgress(float progress) { this.progress = progress; }

    // Read-back.
    public UUID getCreatorEntityUUID() { return creator; }
    public int getFromEntityID() { return fromId; }
    public int getToEntityID() { return toId; }
    public float getProgress() { return progress; }
}
