// Stand-in for Minecraft's Level: block states and block entities by position, entities, a random, and capability lookups.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));

    /**
     * Build height is fixed at -64 up to 320 in every dimension here; in Minecraft it comes from
     * each dimension type, the nether's being 0 up to 256.
     */
    private static final int MIN_BUILD_HEIGHT = -64;
    private static final int MAX_BUILD_HEIGHT = 320;

    public final boolean isClientSide;
    /**
     * A java.util.Random here; Minecraft's Level exposes a RandomSource instead.
     */
    public final Random random = new Random();

    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final Map<BlockPos, BlockState> blockStates = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Set<Long> unloadedChunks = new HashSet<>();

    /** Stand-in constructor: an empty level (all air, all chunks loaded) using RegistryAccess.global(). */
    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this(dimension, isClientSide, RegistryAccess.global());
    }

    /** Stand-in constructor: an empty level with the given registries. */
    public Level(ResourceKey<Level> dimension, boolean isClientSide, RegistryAccess registryAccess) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.registryAccess = registryAccess;
    }

    public ResourceKey<Level> dimension() { return dimension; }

    public RegistryAccess registryAccess() { return registryAccess; }

    /** Null here; a ServerLevel answers its server. */
    @Nullable
    public MinecraftServer getServer() { return null; }

    // --- loaded chunks and build height ---

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.getY() < MIN_BUILD_HEIGHT || pos.getY() >= MAX_BUILD_HEIGHT;
    }

    private static long chunkKey(int chunkX, int chunkZ) {
        return ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
    }

    /** Stand-in: marks the 16x16 chunk column loaded or unloaded (all are loaded at first). */
    public void setChunkLoaded(int chunkX, int chunkZ, boolean loaded) {
        if (loaded) unloadedChunks.remove(chunkKey(chunkX, chunkZ));
        else unloadedChunks.add(chunkKey(chunkX, chunkZ));
    }

    public boolean hasChunkAt(BlockPos pos) {
        return !unloadedChunks.contains(chunkKey(pos.getX() >> 4, pos.getZ() >> 4));
    }

    /** Inside the build height and in a loaded chunk. */
    public boolean isLoaded(BlockPos pos) {
        return !isOutsideBuildHeight(pos) && hasChunkAt(pos);
    }

    /** Whether the player may change blocks here; always true in the stand-in. */
    public boolean mayInteract(Player player, BlockPos pos) {
        return true;
    }

    // --- blocks ---

    public BlockState getBlockState(BlockPos pos) {
        if (isOutsideBuildHeight(pos)) return Blocks.AIR.defaultBlockState();
        return blockStates.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Sets the state; false (and nothing changes) outside the build height, in an unloaded chunk or
     * when the state is already there. Changing the block removes the block entity at the position.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // flags is not read here, so no neighbor updates, block callbacks or client sync follow,
        // as they do in Minecraft.
        if (!isLoaded(pos)) return false;
        BlockPos key = pos.immutable();
        BlockState old = getBlockState(key);
        if (old == state) return false;
        if (state.isAir()) blockStates.remove(key);
        else blockStates.put(key, state);
        if (old.getBlock() != state.getBlock()) removeBlockEntity(key);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    // --- block entities ---

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Places the block entity at its own position, giving it this level; replaces any one there. */
    public void setBlockEntity(BlockEntity blockEntity) {
        // No build-height or loaded-chunk check is made here, whereas Minecraft skips block
        // entities outside the build height.
        BlockPos key = blockEntity.getBlockPos().immutable();
        BlockEntity old = blockEntities.put(key, blockEntity);
        if (old != null && old != blockEntity) old.setRemoved();
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) old.setRemoved();
    }

    // --- capabilities (asking the providers registered on the capability) ---

    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
        return getCapability(capability, pos, null, null, context);
    }

    /** A null state or block entity is looked up at the position. */
    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable BlockState state,
                                  @Nullable BlockEntity blockEntity, @Nullable C context) {
        if (state == null) state = getBlockState(pos);
        if (blockEntity == null) blockEntity = getBlockEntity(pos);
        return capability.getCapability(this, pos, state, blockEntity, context);
    }

    // --- entities ---

    /** Adds the entity; false if it is already in this level. */
    public boolean addFreshEntity(Entity entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    /** Stand-in: every entity in the level, in the order added. */
    public List<Entity> getAllEntities() {
        return List.copyOf(entities);
    }

    /** Entities (other than except) whose bounding box intersects the box and that pass the filter. */
    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity != except && entity.getBoundingBox().intersects(box) && filter.test(entity)) found.add(entity);
        }
        return found;
    }

    @Nullable
    public Entity getEntity(int id) {
        for (Entity entity : getAllEntities()) if (entity.getId() == id) return entity;
        return null;
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        for (Entity entity : getAllEntities()) if (entity.getUUID().equals(uuid)) return entity;
        return null;
    }

    public List<? extends Player> players() {
        return getAllEntities().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    // --- ray casting ---

    /**
     * Walks the blocks along the ray and hits the first non-air block (every block is a full cube;
     * liquid blocks are skipped with ClipContext.Fluid.NONE). A ray starting inside a block hits it
     * at the start with inside = true. A miss is at the ray's end.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double dx = to.x - from.x;
        double dy = to.y - from.y;
        double dz = to.z - from.z;
        int x = (int) Math.floor(from.x);
        int y = (int) Math.floor(from.y);
        int z = (int) Math.floor(from.z);
        BlockPos start = new BlockPos(x, y, z);
        if (stopsRay(getBlockState(start), context)) {
            return new BlockHitResult(from, nearest(-dx, -dy, -dz), start, true);
        }
        int stepX = (int) Math.signum(dx);
        int stepY = (int) Math.signum(dy);
        int stepZ = (int) Math.signum(dz);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dx);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dy);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dz);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : (stepX > 0 ? x + 1 - from.x : from.x - x) * tDeltaX;
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : (stepY > 0 ? y + 1 - from.y : from.y - y) * tDeltaY;
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : (stepZ > 0 ? z + 1 - from.z : from.z - z) * tDeltaZ;
        while (true) {
            double t;
            Direction face;
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                t = tMaxX;
                x += stepX;
                tMaxX += tDeltaX;
                face = stepX > 0 ? Direction.WEST : Direction.EAST;
            } else if (tMaxY <= tMaxZ) {
                t = tMaxY;
                y += stepY;
                tMaxY += tDeltaY;
                face = stepY > 0 ? Direction.DOWN : Direction.UP;
            } else {
                t = tMaxZ;
                z += stepZ;
                tMaxZ += tDeltaZ;
                face = stepZ > 0 ? Direction.NORTH : Direction.SOUTH;
            }
            if (t > 1.0) break;
            BlockPos pos = new BlockPos(x, y, z);
            if (stopsRay(getBlockState(pos), context)) {
                return new BlockHitResult(new Vec3(from.x + dx * t, from.y + dy * t, from.z + dz * t), face, pos, false);
            }
        }
        return BlockHitResult.miss(to, nearest(from.x - to.x, from.y - to.y, from.z - to.z), BlockPos.containing(to.x, to.y, to.z));
    }

    private static boolean stopsRay(BlockState state, ClipContext context) {
        // SOURCE_ONLY stops at every liquid block here, just like ANY; in Minecraft it stops only
        // at source fluids.
        return !state.isAir() && !(state.isLiquid() && context.fluid() == ClipContext.Fluid.NONE);
    }

    private static Direction nearest(double x, double y, double z) {
        double ax = Math.abs(x);
        double ay = Math.abs(y);
        double az = Math.abs(z);
        if (ax >= ay && ax >= az) return x < 0 ? Direction.WEST : Direction.EAST;
        if (ay >= az) return y < 0 ? Direction.DOWN : Direction.UP;
        return z < 0 ? Direction.NORTH : Direction.SOUTH;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + dimension.location() + (isClientSide ? ", client" : "") + "]";
    }
}
