/*
 * Client half of the door kick. Each client tick drains the kick key, prunes stale animations and,
 * once the local cooldown has passed, sends a kick request. The server's animation payload then
 * records the kicking entity's tick count in STARTS. From that start, age yields an interpolated
 * animation age. That age feeds the avatar render-state modifier for the third-person leg pose,
 * the first-person leg drawn in the hand pass, and a camera jolt. The VR entry points reuse the
 * same request path, and logging out resets all state.
 */
package de.calsator.doorkick.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import de.calsator.doorkick.DoorKickMod;
import de.calsator.doorkick.combat.DoorKickRules;
import de.calsator.doorkick.door.DoorKinds;
import de.calsator.doorkick.network.DoorKickAnimationPayload;
import de.calsator.doorkick.network.DoorKickRequestPayload;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.client.renderstate.AvatarRenderStateModifier;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

import org.jspecify.annotations.Nullable;

@EventBusSubscriber(modid = DoorKickMod.ID, value = Dist.CLIENT)
public final class DoorKickClient {

    /// The kick key, Enter by default, listed under the gameplay category.
    static final KeyMapping KICK = new KeyMapping(
        "key.b7_doorkick.door_kick",
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYBOARD,
        InputConstants.KEY_RETURN,
        DoorKickKeys.CATEGORY
    );

    /**
     * Hip placement of the first-person leg in view space. At full thrust the leg sits THRUST_Z
     * further along negative z; thrust 0.5 gives z = -0.30 - 0.07 = -0.37.
     */
    private static final float HIP_X = 0.16F;
    private static final float HIP_Y = -0.64F;
    private static final float HIP_Z = -0.30F;
    private static final float THRUST_Z = 0.14F;
    /**
     * Leg pitch in radians, blended by extension: 0 gives -0.25, 1 gives -1.95, and 0.5 gives
     * -1.10.
     */
    private static final float REST_ANGLE = -0.25F;
    private static final float KICK_ANGLE = -1.95F;
    /**
     * Added to the camera's pitch and roll at full jolt, scaled linearly for smaller jolts.
     */
    private static final float JOLT_PITCH = -1.2F;
    private static final float JOLT_ROLL = 0.8F;

    /// Entity id → that entity's tick count when its kick started.  Filled by the packet handler
    /// and pruned by the client tick.
    private static final Map<Integer, Integer> STARTS = new HashMap<>();

    /**
     * First tick at which a new local request is allowed; MIN_VALUE means no cooldown is pending.
     */
    private static int nextLocalKick = Integer.MIN_VALUE;
    /**
     * Tick of the last local request, kept to notice when the player's tick count has gone
     * backwards.
     */
    private static int lastLocalKick = Integer.MIN_VALUE;

    /// The baked leg, rebuilt whenever the entity model set changes.
    private static @Nullable EntityModelSet legModels;
    /**
     * Right leg of the baked player model, reused across frames, so its pose is reset before each
     * draw.
     */
    private static @Nullable ModelPart leg;

    private DoorKickClient() {}

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(KICK);
    }

    @SubscribeEvent
    public static void registerPayloads(RegisterClientPayloadHandlersEvent event) {
        // enqueueWork moves the update onto the client main thread, where STARTS, a plain HashMap,
        // is also read and pruned.
        event.register(DoorKickAnimationPayload.TYPE,
            (payload, context) -> context.enqueueWork(() -> started(payload.entityId())));
    }

    @SubscribeEvent
    public static void registerRenderState(RegisterRenderStateModifiersEvent event) {
        // Stores each avatar's kick age in its render state so the humanoid model can bend the
        // legs through DoorKickPose.
        event.registerAvatarEntityModifier(new AvatarRenderStateModifier() {
            public <T extends Avatar & ClientAvatarEntity> void accept(T avatar, AvatarRenderState state) {
                DoorKickPose.extract(age(avatar, state.partialTick), state);
            }
        });
    }

    /// Whether the crosshair rests on something a VR runtime may kick: a living entity or a
    /// door-like block.
    public static boolean isVrKickTarget(Minecraft mc) {
        if (mc.player == null || mc.level == null) return false;
        if (mc.hitResult instanceof EntityHitResult entity && entity.getEntity() instanceof LivingEntity) return true;
        // The type check is needed because a miss is also reported as a BlockHitResult.
        if (mc.hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK) {
            var state = mc.level.getBlockState(hit.getBlockPos());
            // Door kinds the mod knows count first; vanilla doors, trapdoors and fence gates are
            // accepted even without a kind.
            if (DoorKinds.kind(state) != DoorKinds.Kind.NONE) return true;
            return state.getBlock() instanceof DoorBlock
                || state.getBlock() instanceof TrapDoorBlock
                || state.getBlock() instanceof FenceGateBlock;
        }
        return false;
    }

    public static boolean tryVrKick(Minecraft mc) {
        // Refuses while the window is unfocused or an overlay covers the game; otherwise it goes
        // through the same checks and cooldown as the key.
        if (!mc.isWindowActive() || mc.gui.overlay() != null) return false;
        return requestKick(mc);
    }

    @SubscribeEvent
    public static void clientTick(ClientTickEvent.Post event) {
        // Draining every queued click folds several presses in one tick into at most one request,
        // and also discards clicks made while no player exists.
        boolean requested = false;
        while (KICK.consumeClick()) requested = true;

        var mc = Minecraft.getInstance();
        if (mc.player != null && mc.level != null) {
            // Pruning runs every tick while in a level, whether or not a kick was pressed.
            prune(mc);
            if (requested) requestKick(mc);
        }
    }

    private static boolean requestKick(Minecraft mc) {
        var player = mc.player;
        // An open screen owns the key.
        if (player == null || mc.level == null || mc.gui.screen() != null || player.isSpectator()) return false;

        var tick = player.tickCount;
        // A tick below the last request means the local player's count restarted, so the stale
        // cooldown is dropped. For example, with the last kick at 1000 and the current tick at 5,
        // the request goes through instead of waiting about 1000 ticks.
        if (tick < lastLocalKick) nextLocalKick = Integer.MIN_VALUE;
        if (tick < nextLocalKick) return false;

        // The animation is not started here; it begins only when the server's animation payload
        // comes back through started.
        nextLocalKick = tick + DoorKickRules.COOLDOWN_TICKS;
        lastLocalKick = tick;
        ClientPacketDistributor.sendToServer(DoorKickRequestPayload.INSTANCE);
        return true;
    }

    /**
     * Lowest priority with receiveCanceled runs after other handlers, even when one has cancelled
     * the hand, so the leg is still drawn.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void renderHand(RenderHandEvent event) {
        // The event fires once per hand, so handling only the main hand draws the leg once per
        // frame.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        var mc = Minecraft.getInstance();
        var player = mc.player;
        if (player == null || player.isInvisible()) return;

        float age = age(player, event.getPartialTick());
        float extension = DoorKickRules.extension(age);
        if (extension <= 0.0F) return;

        var leg = leg(mc);
        // Clears the pose left from the previous frame; offsets are zeroed because the pose stack
        // alone places the leg.
        leg.resetPose();
        leg.x = 0.0F;
        leg.y = 0.0F;
        leg.z = 0.0F;
        leg.xRot = Mth.lerp(extension, REST_ANGLE, KICK_ANGLE);
        leg.visible = true;
        // The pants overlay follows the player's skin customisation setting.
        leg.getChild("right_pants").visible =
            player.isModelPartShown(PlayerModelPart.RIGHT_PANTS_LEG);

        PoseStack pose = event.getPoseStack();
        pose.pushPose();
        // Place the leg at the hip in view space and flip the model's axes.
        pose.translate(HIP_X, HIP_Y, HIP_Z - THRUST_Z * DoorKickRules.thrust(age));
        pose.scale(-1.0F, -1.0F, 1.0F);
        event.getSubmitNodeCollector().submitModelPart(
            leg,
            pose,
            RenderTypes.entityTranslucent(player.getSkin().body().texturePath()),
            event.getPackedLight(),
            OverlayTexture.NO_OVERLAY,
            null
        );
        // Restores the stack for the rest of the hand pass.
        pose.popPose();
    }

    @SubscribeEvent
    public static void cameraAngles(ViewportEvent.ComputeCameraAngles event) {
        var mc = Minecraft.getInstance();
        var player = mc.player;
        // Only the local player's first-person camera shakes, and turning off view bobbing also
        // turns off the jolt.
        if (player == null || event.getCamera().entity() != player
                || !mc.options.getCameraType().isFirstPerson()
                || !mc.options.bobView().get()) return;

        float age = age(player, event.getPartialTick());
        float jolt = DoorKickRules.jolt(age);
        if (jolt <= 0.0F) return;

        // Example: a jolt of 0.5 adds -0.6 to pitch and 0.4 to roll.
        event.setPitch(event.getPitch() + JOLT_PITCH * jolt);
        event.setRoll(event.getRoll() + JOLT_ROLL * jolt);
    }

    @SubscribeEvent
    public static void loggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Entity ids and tick counts belong to the level being left, so all animation and cooldown
        // state is reset.
        STARTS.clear();
        nextLocalKick = Integer.MIN_VALUE;
        lastLocalKick = Integer.MIN_VALUE;
    }

    static void started(int entityId) {
        var mc = Minecraft.getInstance();
        if (mc.level == null) return;
        // Entities this client has not loaded are ignored; a repeat kick overwrites the earlier
        // start.
        var entity = mc.level.getEntity(entityId);
        if (entity != null) STARTS.put(entityId, entity.tickCount);
    }

    /// The animation's age in ticks, interpolated for smooth rendering; negative when idle.
    static float age(Entity entity, float partialTick) {
        var start = STARTS.get(entity.getId());
        if (start == null) return -1.0F;
        // Example: start 100, tickCount 103 and partialTick 0.5 give 3.5. Ages outside the active
        // window return -1.
        float age = entity.tickCount - start + partialTick;
        return DoorKickRules.active(age) ? age : -1.0F;
    }

    private static void prune(Minecraft mc) {
        if (STARTS.isEmpty() || mc.level == null) return;
        var iterator = STARTS.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            var entity = mc.level.getEntity(entry.getKey());
            // An entry is stale when its entity is missing, when its tick count is below the
            // start, or when its age is past DURATION_TICKS.
            int age = entity == null ? -1 : entity.tickCount - entry.getValue();
            if (age < 0 || age > DoorKickRules.DURATION_TICKS) iterator.remove();
        }
    }

    private static ModelPart leg(Minecraft mc) {
        var models = mc.getEntityModels();
        var part = leg;
        // Rebakes whenever the client hands out a different model set object, so the leg always
        // comes from the current models.
        if (part == null || models != legModels) {
            part = models.bakeLayer(ModelLayers.PLAYER).getChild("right_leg");
            leg = part;
            legModels = models;
        }
        return part;
    }
}
