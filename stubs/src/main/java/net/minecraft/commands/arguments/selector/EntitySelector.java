// Stand-in for Minecraft's EntitySelector: a parsed @s/@p/@a/@e/@r/@n selector (or a player name or UUID) resolved against a command source.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntitySelector {
    /** How the found entities are ordered before the limit is applied. */
    public enum Order {
        ARBITRARY, NEAREST, FURTHEST, RANDOM
    }

    private static final Random SHUFFLE = new Random();

    private final int maxResults;
    private final boolean includesEntities;
    private final boolean worldLimited;
    private final double minDistanceSqr;
    private final double maxDistanceSqr;
    private final Predicate<Entity> predicate;
    private final Order order;
    private final boolean currentEntity;
    @Nullable private final String playerName;
    @Nullable private final UUID entityUUID;
    private final boolean usesSelector;

    EntitySelector(int maxResults, boolean includesEntities, boolean worldLimited, double minDistanceSqr, double maxDistanceSqr,
                   Predicate<Entity> predicate, Order order, boolean currentEntity, @Nullable String playerName,
                   @Nullable UUID entityUUID, boolean usesSelector) {
        this.maxResults = maxResults;
        this.includesEntities = includesEntities;
        this.worldLimited = worldLimited;
        this.minDistanceSqr = minDistanceSqr;
        this.maxDistanceSqr = maxDistanceSqr;
        this.predicate = predicate;
        this.order = order;
        this.currentEntity = currentEntity;
        this.playerName = playerName;
        this.entityUUID = entityUUID;
        this.usesSelector = usesSelector;
    }

    /**
     * The matching entities: @s the source entity, @p the nearest player, @a every player, @r a random player,
     * @e every living entity, @n the nearest living entity; a name or UUID the one entity with it. Without a
     * distance option players and entities are searched in every level of the server, otherwise in the
     * source's level. A selector needs permission level 2.
     */
    public List<? extends Entity> findEntities(CommandSourceStack source) throws CommandSyntaxException {
        if (usesSelector && !source.hasPermission(2)) {
            throw new CommandSyntaxException("Selector not allowed");
        }
        MinecraftServer server = source.getServer();
        if (playerName != null) {
            for (ServerPlayer player : server.getPlayers()) {
                if (player.getScoreboardName().equalsIgnoreCase(playerName)) return List.of(player);
            }
            return List.of();
        }
        if (entityUUID != null) {
            for (ServerLevel level : server.getAllLevels()) {
                Entity entity = level.getEntity(entityUUID);
                if (entity != null) return List.of(entity);
            }
            return List.of();
        }
        Vec3 position = source.getPosition();
        Predicate<Entity> test = predicate.and(entity -> {
            double distanceSqr = entity.position().distanceToSqr(position);
            return distanceSqr >= minDistanceSqr && distanceSqr <= maxDistanceSqr;
        });
        if (currentEntity) {
            Entity self = source.getEntity();
            boolean matches = self != null && (includesEntities || self instanceof ServerPlayer) && test.test(self);
            return matches ? List.of(self) : List.of();
        }
        List<Entity> found = new ArrayList<>();
        Iterable<ServerLevel> levels = worldLimited ? List.of(source.getLevel()) : server.getAllLevels();
        for (ServerLevel level : levels) {
            List<? extends Entity> candidates = includesEntities ? level.getAllEntities() : level.players();
            for (Entity entity : candidates) {
                if (test.test(entity)) found.add(entity);
            }
        }
        return sortAndLimit(position, found);
    }

    private List<Entity> sortAndLimit(Vec3 position, List<Entity> found) {
        switch (order) {
            case NEAREST -> found.sort(Comparator.comparingDouble(entity -> entity.position().distanceToSqr(position)));
            case FURTHEST -> found.sort(Comparator.comparingDouble((Entity entity) -> entity.position().distanceToSqr(position)).reversed());
            case RANDOM -> Collections.shuffle(found, SHUFFLE);
            case ARBITRARY -> { }
        }
        return found.size() > maxResults ? List.copyOf(found.subList(0, maxResults)) : List.copyOf(found);
    }
}
