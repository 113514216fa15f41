/*
 * Runs a player's kick on the server, from the client request to the impact a few ticks later. The
 * request payload is handled by request(), which checks the cooldown, any pending impact, the
 * player's state and survival stamina, then schedules an impact and sends the kick animation to
 * the player and to everyone tracking them. playerTick fires that impact once its game time
 * arrives, but only if the player is still in the same dimension and still able to kick. impact()
 * casts one look ray and sends the result to the entity, body or block handler. Doors are opened
 * through a posted right-click event, and other blocks take block-HP damage. Per-player timing
 * lives in STATES, which request and playerTick share.
 */
package de.calsator.doorkick.combat;

import de.calsator.doorkick.DoorKickMod;
import de.calsator.doorkick.compat.SurvivalStamina;
import de.calsator.doorkick.door.DoorAdapters;
import de.calsator.doorkick.door.DoorKinds;
import de.calsator.doorkick.door.Leaf;
import de.calsator.doorkick.network.DoorKickAnimationPayload;
import de.calsator.doorkick.network.DoorKickRequestPayload;
import de.morau.dtccore.api.BlockHpApi;
import de.morau.dtccore.api.InteractionIntentContext;
import de.morau.dtccore.blockhp.BlockDamageProfiles;
import de.morau.dtccore.blockhp.BlockHpProfile;
import de.morau.dtccore.blockhp.BlockHpProfiles;
import de.morau.dtccore.blockhp.BlockMaterial;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.TriState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = DoorKickMod.ID)
public final class DoorKickService {
    /**
     * Sentinel for "no time set". It marks both a player who has never kicked (nextAllowed) and a
     * player with no impact pending (impactAt); Long.MIN_VALUE cannot be a real game time.
     */
    private static final long NONE = Long.MIN_VALUE;
    /**
     * Blocks in this tag count as hardened glass in hardened(), which changes the damage that
     * DoorKickRules.blockDamage returns.
     */
    static final TagKey<Block> HARDENED_GLASS =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(DoorKickMod.ID, "kick_hardened_glass"));
    /**
     * Weak keys let an entry go once nothing else holds the player object. Both users run on the
     * server thread: request through enqueueWork, and playerTick from the tick event.
     */
    private static final Map<ServerPlayer, KickState> STATES = new WeakHashMap<>();

    private DoorKickService() {
    }

    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(DoorKickRequestPayload.TYPE, DoorKickRequestPayload.STREAM_CODEC, (payload, context) ->
                context.enqueueWork(() -> {
                    // Requests whose sender is not a server player are ignored.
                    if (context.player() instanceof ServerPlayer player) {
                        request(player);
                    }
                }));
        // The animation payload goes only to clients and has no server handler; request() is where
        // it is sent.
        registrar.playToClient(DoorKickAnimationPayload.TYPE, DoorKickAnimationPayload.STREAM_CODEC);
    }

    /**
     * Gates a kick and schedules it. It refuses while an impact is pending, before the cooldown
     * has passed, or when canKick fails. For example, with game time 100 the impact is set for 100
     * + IMPACT_TICKS and the next kick is allowed from 100 + SERVER_COOLDOWN_TICKS.
     */
    static void request(ServerPlayer player) {
        ServerLevel level = player.level();
        long time = level.getGameTime();
        // The entry is created on the first request, even if that request is then refused.
        KickState state = STATES.computeIfAbsent(player, ignored -> new KickState());
        if (state.impactAt != NONE
                || !DoorKickRules.ready(time, state.nextAllowed)
                || !canKick(player)) {
            return;
        }
        // Creative players skip stamina. In survival, an exhausted player gets a message and no
        // cooldown starts, so they can try again right away.
        if (!player.isCreative()) {
            if (!SurvivalStamina.canAfford(player, DoorKickRules.STAMINA_COST)) {
                player.sendOverlayMessage(Component.translatable("message.b7_doorkick.door_kick.exhausted"));
                return;
            }
            SurvivalStamina.spend(player, DoorKickRules.STAMINA_COST, DoorKickRules.STAMINA_REGEN_DELAY_TICKS);
        }
        // Cooldown and impact time are set only after stamina has been spent, so a refused request
        // never starts the cooldown.
        state.nextAllowed = time + DoorKickRules.SERVER_COOLDOWN_TICKS;
        state.impactAt = time + DoorKickRules.IMPACT_TICKS;
        // Stored so that playerTick can drop the impact if the player changed dimension in the
        // meantime.
        state.dimension = level.dimension();
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(player, new DoorKickAnimationPayload(player.getId()));
    }

    /**
     * Runs after each player tick and fires the pending impact once the level's game time reaches
     * impactAt.
     */
    @SubscribeEvent
    public static void playerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        KickState state = STATES.get(player);
        if (state == null || state.impactAt == NONE) {
            return;
        }
        ServerLevel level = player.level();
        if (level.getGameTime() < state.impactAt) {
            return;
        }
        // Cleared before the checks and the impact, so a cancelled or throwing kick does not
        // repeat every tick; the cooldown set in request still applies.
        state.impactAt = NONE;
        if (!level.dimension().equals(state.dimension) || !canKick(player)) {
            return;
        }
        // Exceptions from the impact are logged with the DOORKICK01 marker and do not leave the
        // tick event.
        try {
            impact(player, level);
        } catch (RuntimeException exception) {
            DoorKickMod.LOGGER.error("DOORKICK01: kick of {} failed", player.getName().getString(), exception);
        }
    }

    /**
     * Checked when the kick is requested, again at impact, and in kickBlock after the posted
     * click. The menu comparison means no container other than the player's own inventory is open.
     */
    static boolean canKick(ServerPlayer player) {
        return player.isAlive()
                && !player.isRemoved()
                && !player.isSpectator()
                && !player.isSleeping()
                && !player.isPassenger()
                && !player.isFallFlying()
                && !player.isSwimming()
                && !player.isUsingItem()
                && player.containerMenu == player.inventoryMenu;
    }

    /**
     * Casts one ray of length REACH from the eye along the look vector. Blocks are hit by their
     * outline shapes and fluids are ignored. An entity counts only if it is nearer than the block
     * hit.
     */
    private static void impact(ServerPlayer player, ServerLevel level) {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getViewVector(1.0F);
        Vec3 end = eye.add(look.scale(DoorKickRules.REACH));
        BlockHitResult block = level.clip(new ClipContext(
                eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        // getEntityHitResult takes a squared distance. With no block hit, 6.25 limits entity hits
        // to 2.5 blocks, whatever REACH is.
        double blockDistance = block.getType() == HitResult.Type.BLOCK ? block.getLocation().distanceToSqr(eye) : 6.25D;
        EntityHitResult entity = ProjectileUtil.getEntityHitResult(
                player,
                eye,
                end,
                player.getBoundingBox().expandTowards(look.scale(DoorKickRules.REACH)).inflate(1.0D),
                candidate -> kickable(player, candidate),
                blockDistance);
        // Priority: a living entity, then a non-living body, then the block hit, and otherwise
        // only a miss sound.
        if (entity != null && entity.getEntity() instanceof LivingEntity living) {
            kickEntity(player, level, living);
        } else if (entity != null) {
            kickBody(player, level, entity.getEntity(), eye, look);
        } else if (block.getType() == HitResult.Type.BLOCK) {
            kickBlock(player, level, block);
        } else {
            level.playSound(null, player.getX(), player.getY() + 0.5D, player.getZ(),
                    SoundEvents.PLAYER_ATTACK_NODAMAGE, SoundSource.PLAYERS, 0.7F, 0.8F);
        }
    }

    /**
     * Filter for the entity ray. A non-living entity passes only if its type id maps to a Body
     * other than NONE.
     */
    private static boolean kickable(ServerPlayer player, Entity entity) {
        return entity != player
                && entity.isAlive()
                && !entity.isSpectator()
                && entity.isPickable()
                && entity.isAttackable()
                && !player.isPassengerOfSameVehicle(entity)
                && (entity instanceof LivingEntity || body(entity) != DoorKickRules.Body.NONE);
    }

    /**
     * Looks up the body kind by the full "namespace:path" string of the entity type key.
     */
    private static DoorKickRules.Body body(Entity entity) {
        return DoorKickRules.body(EntityType.getKey(entity.getType()).toString());
    }

    /**
     * The damage runs through bareFoot, inside the empty-hands interaction context. Knockback,
     * slowness and stopping navigation happen only if the hurt call reports damage.
     */
    private static void kickEntity(ServerPlayer player, ServerLevel level, LivingEntity target) {
        DamageSource source = player.damageSources().mobAttack(player);
        boolean damaged = bareFoot(player, target, () -> target.hurtServer(level, source, DoorKickRules.ENTITY_DAMAGE));
        level.playSound(null, target.getX(), target.getY(), target.getZ(),
                damaged ? SoundEvents.PLAYER_ATTACK_KNOCKBACK : SoundEvents.PLAYER_ATTACK_NODAMAGE,
                SoundSource.PLAYERS, 1.0F, damaged ? 0.85F : 1.0F);
        if (damaged) {
            // Converts yaw from degrees to radians. The (sin, -cos) pair is the vanilla melee
            // direction, so the target is pushed the way the player faces.
            float rotation = player.getYRot() * ((float) Math.PI / 180.0F);
            target.knockback(DoorKickRules.KNOCKBACK, Mth.sin(rotation), -Mth.cos(rotation), source, DoorKickRules.ENTITY_DAMAGE);
            // Marks the new motion to be synced to clients.
            target.syncVelocity = true;
            // Only a target that survived the hit gets slowness, with ambient and particles off. A
            // Mob also loses its current path.
            if (target.isAlive()) {
                target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, DoorKickRules.STAGGER_TICKS,
                        DoorKickRules.STAGGER_AMPLIFIER, false, false), player);
                if (target instanceof Mob mob) {
                    mob.getNavigation().stop();
                }
            }
        }
    }

    /**
     * A CORPSE takes normal kick damage in the empty-hands context. A CARCASS goes to
     * CarcassKickBridge with the ray and a strength of 1.5. kickable already rejects non-living
     * NONE bodies, so NONE is only a fallback that counts as no damage.
     */
    private static void kickBody(ServerPlayer player, ServerLevel level, Entity target, Vec3 eye, Vec3 look) {
        boolean damaged = switch (body(target)) {
            case CORPSE -> {
                DamageSource source = player.damageSources().mobAttack(player);
                yield bareFoot(player, target, () -> target.hurtServer(level, source, DoorKickRules.ENTITY_DAMAGE));
            }
            case CARCASS -> CarcassKickBridge.kick(level, target, eye, look, 1.5F);
            case NONE -> false;
        };
        level.playSound(null, target.getX(), target.getY(), target.getZ(),
                damaged ? SoundEvents.PLAYER_ATTACK_KNOCKBACK : SoundEvents.PLAYER_ATTACK_NODAMAGE,
                SoundSource.PLAYERS, 1.0F, damaged ? 0.75F : 1.0F);
    }

    private static void kickBlock(ServerPlayer player, ServerLevel level, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) {
            return;
        }
        // When the block is out of range (with a one-block allowance), protected, or restricted
        // for the current game mode, the kick only thuds.
        if (!player.isWithinBlockInteractionRange(pos, 1.0D)
                || !level.mayInteract(player, pos)
                || player.blockActionRestricted(
                        level, pos, player.gameMode.getGameModeForPlayer())) {
            thud(level, pos, state, player);
            return;
        }
        Block block = state.getBlock();
        DoorKickRules.Shape shape = shape(level, pos, state);
        boolean hasGlassProfile = glass(level, pos, state);
        // A block with no door shape but with a glass HP profile is handled as GLASS.
        if (shape == DoorKickRules.Shape.NONE && hasGlassProfile) {
            shape = DoorKickRules.Shape.GLASS;
        }
        boolean open = DoorAdapters.isOpen(state);
        boolean hand = DoorAdapters.handOpenable(state);
        // Barricades are looked up only for recognised shapes; a plain block is never treated as
        // barricaded.
        boolean barricaded = shape != DoorKickRules.Shape.NONE && barricaded(level, pos, block);
        DoorKickRules.Outcome outcome = DoorKickRules.classify(shape, open, hand, barricaded);
        // Opening outcomes are posted as a main-hand right-click with item use denied, so
        // protection listeners can veto them the same way as a real click.
        if (outcome == DoorKickRules.Outcome.OPEN || outcome == DoorKickRules.Outcome.TRY_OPEN) {
            PlayerInteractEvent.RightClickBlock click = new PlayerInteractEvent.RightClickBlock(
                    player, InteractionHand.MAIN_HAND, pos, hit);
            click.setUseItem(TriState.FALSE);
            InteractionIntentContext.callKeyboardBlockOnlyWithEmptyHands(click, () -> NeoForge.EVENT_BUS.post(click));
            // Listeners may have changed the player, the level or the block. If the player can no
            // longer kick, has changed level, or the block state differs, the kick thuds instead
            // of acting on a stale state.
            if (!canKick(player) || player.level() != level || level.getBlockState(pos) != state) {
                thud(level, pos, state, player);
                return;
            }
            // DoorKickRules.guarded picks the final outcome from the cancellation and from whether
            // block use was denied.
            outcome = DoorKickRules.guarded(outcome, click.isCanceled(), click.getUseBlock() == TriState.FALSE);
        }
        switch (outcome) {
            case OPEN -> {
                // A door kicked from its swing side is handed to DoorBreakOut, and no further
                // handling happens here.
                Leaf leaf = DoorAdapters.leaf(level, pos, state);
                if (DoorBreakOut.fromSwingSide(leaf, state, pos, player)) {
                    DoorBreakOut.kick(player, level, pos, state, hit, leaf);
                    return;
                }
                // If the adapter fails to open the door, it takes door damage: not glass, not
                // hardened, not barricaded.
                if (DoorAdapters.open(level, pos, state, player, hit)) {
                    bang(level, pos, state, player, 0.8F);
                    particles(level, hit, state);
                } else {
                    damageBlock(player, level, hit, state, false,
                            DoorKickRules.blockDamage(false, false, false));
                }
            }
            case TRY_OPEN -> {
                // TRY_OPEN uses the block's own use action. If that action consumes the
                // interaction, the block counts as opened; otherwise it takes damage.
                if (state.useWithoutItem(level, player, hit).consumesAction()) {
                    bang(level, pos, state, player, 0.8F);
                    particles(level, hit, state);
                } else {
                    damageBlock(player, level, hit, state, hasGlassProfile && !barricaded,
                            DoorKickRules.blockDamage(hasGlassProfile, hasGlassProfile && hardened(state), barricaded));
                }
            }
            case LOCKED -> damageBlock(player, level, hit, state, hasGlassProfile && !barricaded,
                    DoorKickRules.blockDamage(hasGlassProfile, hasGlassProfile && hardened(state), barricaded));
            case SHATTER -> damageBlock(player, level, hit, state, hasGlassProfile && !barricaded,
                    DoorKickRules.blockDamage(hasGlassProfile, hasGlassProfile && hardened(state), barricaded));
            // Plain blocks take damage derived from their HP profile, as if hit by hand.
            case SOLID -> damageBlock(player, level, hit, state, false,
                    blockKickDamage(level, pos, state));
            case ALREADY_OPEN -> thud(level, pos, state, player);
            // Any other outcome leaves the block alone and makes no sound.
            default -> {
            }
        }
    }

    /**
     * DOOR, TRAPDOOR and GATE kinds keep their own shape only when the state has an open property;
     * otherwise they become OTHER_DOOR. EXCLUDED kinds still count as OTHER_DOOR for vanilla door,
     * trapdoor and gate blocks or when BlockHpApi reports a door master. Every other kind is
     * OTHER_DOOR only with a door master.
     */
    private static DoorKickRules.Shape shape(ServerLevel level, BlockPos pos, BlockState state) {
        return switch (DoorKinds.kind(state)) {
            case DOOR -> DoorAdapters.hasOpen(state) ? DoorKickRules.Shape.DOOR : DoorKickRules.Shape.OTHER_DOOR;
            case TRAPDOOR -> DoorAdapters.hasOpen(state) ? DoorKickRules.Shape.TRAPDOOR : DoorKickRules.Shape.OTHER_DOOR;
            case GATE -> DoorAdapters.hasOpen(state) ? DoorKickRules.Shape.GATE : DoorKickRules.Shape.OTHER_DOOR;
            case EXCLUDED -> {
                Block block = state.getBlock();
                boolean door = block instanceof DoorBlock || block instanceof TrapDoorBlock
                        || block instanceof FenceGateBlock
                        || BlockHpApi.doorMaster(level, pos).isPresent();
                yield door ? DoorKickRules.Shape.OTHER_DOOR : DoorKickRules.Shape.NONE;
            }
            default -> BlockHpApi.doorMaster(level, pos).isPresent()
                    ? DoorKickRules.Shape.OTHER_DOOR : DoorKickRules.Shape.NONE;
        };
    }

    /**
     * Scores an empty-hand hit on the block's material and scales it with
     * DoorKickRules.kickDamage. With no profile the damage is 0, which damageBlock turns into a
     * thud.
     */
    private static double blockKickDamage(ServerLevel level, BlockPos pos, BlockState state) {
        BlockHpProfile profile = BlockHpProfiles.resolve(state, level, pos);
        return profile == null ? 0.0D : DoorKickRules.kickDamage(BlockDamageProfiles.HAND.damage(
                profile.material(), state, ItemStack.EMPTY, 0.0D, false));
    }

    private static boolean glass(ServerLevel level, BlockPos pos, BlockState state) {
        BlockHpProfile profile = BlockHpProfiles.resolve(state, level, pos);
        return profile != null && profile.material() == BlockMaterial.GLASS;
    }

    /**
     * A block is hardened if it is in the tag or if DoorKickRules accepts its registry path.
     */
    private static boolean hardened(BlockState state) {
        return state.is(HARDENED_GLASS)
                || DoorKickRules.hardenedGlassName(BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath());
    }

    /**
     * The name check comes first. After that, a block-HP snapshot with barricade HP above zero
     * counts as barricaded, and a missing snapshot counts as not barricaded.
     */
    private static boolean barricaded(ServerLevel level, BlockPos pos, Block block) {
        if (DoorKickRules.barricadedName(BuiltInRegistries.BLOCK.getKey(block).getPath())) {
            return true;
        }
        return BlockHpApi.snapshot(level, pos)
                .map(snapshot -> snapshot.barricadeHp() > 0)
                .orElse(false);
    }

    /**
     * Creative players and non-positive damage only thud, so creative kicks never break blocks.
     * Damage is applied through ShatterStamina inside the empty-hands context. A refused hit thuds
     * only if the block is unchanged. A destroyed block sends break particles to the kicker. A
     * damaged glass block gets its hit sound at low pitch (0.5 to 0.6), and anything else gets a
     * full-volume bang.
     */
    private static void damageBlock(
            ServerPlayer player,
            ServerLevel level,
            BlockHitResult hit,
            BlockState state,
            boolean glass,
            double damage
    ) {
        BlockPos pos = hit.getBlockPos();
        if (player.isCreative() || damage <= 0.0D) {
            thud(level, pos, state, player);
            return;
        }
        BlockHpApi.DamageResult result = bareFoot(player, pos, hit, () -> ShatterStamina.damage(
                level, pos, damage, 0.0D, BlockHpApi.DamageKind.MELEE, player));
        if (!result.accepted()) {
            if (level.getBlockState(pos) == state) {
                thud(level, pos, state, player);
            }
            return;
        }
        if (result.destroyed()) {
            // The break effect goes only to the kicking player's connection.
            player.connection.send(new ClientboundLevelEventPacket(
                    LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(state), false));
        } else if (glass) {
            level.playSound(null, pos, state.getSoundType(level, pos, player).getHitSound(),
                    SoundSource.BLOCKS, 1.0F, 0.5F + level.getRandom().nextFloat() * 0.1F);
            particles(level, hit, state);
        } else {
            bang(level, pos, state, player, 1.0F);
            particles(level, hit, state);
        }
        if (result.damageApplied() > 0) {
            player.sendOverlayMessage(Component.translatable("hud.b7_core.block_damage", result.damageApplied()));
        }
    }

    /**
     * Builds a hit at the target's position, facing up, so entity kicks use the same interaction
     * context as block kicks.
     */
    private static <T> T bareFoot(ServerPlayer player, Entity target, Supplier<T> action) {
        BlockPos pos = target.blockPosition();
        return bareFoot(player, pos, new BlockHitResult(target.position(), Direction.UP, pos, false), action);
    }

    /**
     * The constructed right-click event is not posted here. It only describes the interaction
     * while action runs, and the action's result is returned as-is.
     */
    private static <T> T bareFoot(ServerPlayer player, BlockPos pos, BlockHitResult hit, Supplier<T> action) {
        PlayerInteractEvent.RightClickBlock interaction = new PlayerInteractEvent.RightClickBlock(
                player, InteractionHand.MAIN_HAND, pos, hit);
        return InteractionIntentContext.callKeyboardBlockOnlyWithEmptyHands(interaction, action);
    }

    /**
     * Blocks with a metal-like sound type get the zombie iron-door hit, and all others get the
     * wooden-door hit. Pitch varies between 0.9 and 1.1.
     */
    private static void bang(
            ServerLevel level, BlockPos pos, BlockState state, ServerPlayer player, float volume
    ) {
        level.playSound(null, pos, metal(state.getSoundType(level, pos, player))
                        ? SoundEvents.ZOMBIE_ATTACK_IRON_DOOR : SoundEvents.ZOMBIE_ATTACK_WOODEN_DOOR,
                SoundSource.BLOCKS, volume, 0.9F + level.getRandom().nextFloat() * 0.2F);
    }

    /**
     * Quiet hit sound used for refused, blocked or ineffective kicks.
     */
    private static void thud(ServerLevel level, BlockPos pos, BlockState state, ServerPlayer player) {
        level.playSound(null, pos, state.getSoundType(level, pos, player).getHitSound(),
                SoundSource.BLOCKS, 0.7F, 0.7F);
    }

    private static boolean metal(SoundType sound) {
        return sound == SoundType.METAL || sound == SoundType.IRON || sound == SoundType.COPPER
                || sound == SoundType.COPPER_GRATE || sound == SoundType.CHAIN
                || sound == SoundType.NETHERITE_BLOCK || sound == SoundType.ANVIL;
    }

    /**
     * Eight block-texture particles at the exact hit point, spread by 0.12 on each axis, with
     * speed 0.04.
     */
    private static void particles(ServerLevel level, BlockHitResult hit, BlockState state) {
        Vec3 point = hit.getLocation();
        level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, state),
                point.x, point.y, point.z, 8, 0.12D, 0.12D, 0.12D, 0.04D);
    }

    /**
     * Per-player kick timing. dimension is only read while impactAt is set, and request assigns
     * both together.
     */
    private static final class KickState {
        long nextAllowed = NONE;
        long impactAt = NONE;
        ResourceKey<Level> dimension;
    }
}
