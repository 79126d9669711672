// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: the entity types the start can spawn, by name.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Holds only eight types, so byString gives empty for any other name, such as pig, which the game
 * itself knows.
 */
public class EntityType {
    private static final Map<String, EntityType> BY_NAME = new HashMap<>();
    public static final EntityType ZOMBIE = register("zombie", MobCategory.MONSTER);
    public static final EntityType CREEPER = register("creeper", MobCategory.MONSTER);
    public static final EntityType COW = register("cow", MobCategory.CREATURE);
    public static final EntityType SHEEP = register("sheep", MobCategory.CREATURE);
    public static final EntityType BAT = register("bat", MobCategory.AMBIENT);
    public static final EntityType ITEM = register("item", MobCategory.MISC);
    public static final EntityType EXPERIENCE_ORB = register("experience_orb", MobCategory.MISC);
    public static final EntityType PLAYER = register("player", MobCategory.MISC);

    private final String name;
    private final MobCategory category;

    private EntityType(String name, MobCategory category) {
        this.name = name;
        this.category = category;
    }

    private static EntityType register(String name, MobCategory category) {
        EntityType type = new EntityType(name, category);
        BY_NAME.put(name, type);
        return type;
    }

    public static Optional<EntityType> byString(String name) {
        return Optional.ofNullable(BY_NAME.get(name));
    }

    public MobCategory getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return name;
    }
}
