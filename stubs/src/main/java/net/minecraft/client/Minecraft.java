// Stand-in for Minecraft, written for this project.
package net.minecraft.client;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.blockentity.state.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.renderstate.*;
import net.neoforged.neoforge.common.*;
import org.jspecify.annotations.*;
import org.joml.Quaternionf;

public class Minecraft {
    public static final int BLOCK_ENTITY_RANGE = 16;
    private static @Nullable Minecraft instance;

    public @Nullable LocalPlayer player;
    public @Nullable ClientLevel level;
    public @Nullable HitResult hitResult;
    public final Gui gui = new Gui();
    public final Options options = new Options();
    public boolean windowActive = true;
    public @Nullable CameraRenderState lastCamera;
    /** By entity id, for each player in the last frame. */
    public final Map<Integer, AvatarRenderState> avatarStates = new HashMap<>();
    public final Map<Integer, HumanoidModel<AvatarRenderState>> playerModels = new HashMap<>();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockModelResolver blockModels = new BlockModelResolver();
    private final Map<EntityType<?>, EntityRenderer<?, ?>> entityRenderers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> blockEntityRenderers = new HashMap<>();
    private @Nullable ClientPacketListener connection;
    private @Nullable ServerPlayer serverPlayer;

    /**
     * Here the instance is created on the first call. In Minecraft the constructor sets it at
     * startup, and getInstance only returns it.
     */
    public static synchronized Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public boolean isWindowActive() { return windowActive; }
    public EntityModelSet getEntityModels() { return entityModels; }
    public @Nullable ClientPacketListener getConnection() { return connection; }

    public LocalPlayer join(ServerPlayer serverPlayer) {
        logout();
        level = new ClientLevel(serverPlayer.level());
        player = new LocalPlayer(level, serverPlayer.getName().getString());
        player.setId(serverPlayer.getId());
        player.snapTo(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), serverPlayer.getYRot(), serverPlayer.getXRot());
        player.gameMode = serverPlayer.gameMode.getGameModeForPlayer();
        player.hiddenModelParts.addAll(serverPlayer.hiddenModelParts);
        level.addFreshEntity(player);
        connection = new ClientPacketListener(serverPlayer, player, level);
        serverPlayer.connection.client = connection::handle;
        this.serverPlayer = serverPlayer;
        return player;
    }

    public void logout() {
        if (player == null) return;
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player));
        if (serverPlayer != null) serverPlayer.connection.client = null;
        serverPlayer = null;
        connection = null;
        player = null;
        level = null;
        hitResult = null;
        avatarStates.clear();
        playerModels.clear();
    }

    public void tick() {
        if (level != null) level.tickEntities();
        if (player != null && level != null) hitResult = pick(player, level);
        // Only ClientTickEvent.Post is posted here, while NeoForge posts ClientTickEvent.Pre
        // before the tick as well.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** The block outline or entity box the view meets first within reach, else a miss. */
    private static HitResult pick(LocalPlayer player, ClientLevel level) {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getViewVector(1.0F);
        // Reach here comes from fixed constants. Minecraft reads it from the player's block and
        // entity interaction range attributes.
        BlockHitResult block = level.clip(new ClipContext(eye, eye.add(look.scale(Player.BLOCK_INTERACTION_RANGE)),
                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        double reach = Player.ENTITY_INTERACTION_RANGE;
        double limit = block.getType() == HitResult.Type.BLOCK ? Math.min(block.getLocation().distanceToSqr(eye), reach * reach) : reach * reach;
        EntityHitResult entity = ProjectileUtil.getEntityHitResult(player, eye, eye.add(look.scale(reach)),
                player.getBoundingBox().expandTowards(look.scale(reach)).inflate(1.0), Entity::isPickable, limit);
        return entity != null ? entity : block;
    }

    /** Poses are camera-relative; the own player is left out in first person. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public SubmitNodeCollector renderFrame(float partialTick) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        avatarStates.clear();
        if (player == null || level == null) return collector;
        // Here renderers are built the first time a frame is drawn. Minecraft builds them when
        // resources reload.
        EntityRenderersEvent.ENTITY_RENDERERS.forEach((type, provider) -> entityRenderers.computeIfAbsent(type,
                t -> provider.create(new EntityRendererProvider.Context(blockModels))));
        EntityRenderersEvent.BLOCK_ENTITY_RENDERERS.forEach((type, provider) -> blockEntityRenderers.computeIfAbsent(type,
                t -> provider.create(new BlockEntityRendererProvider.Context(blockModels))));
        boolean firstPerson = options.getCameraType().isFirstPerson();
        Camera camera = new Camera(player, options.getCameraType(), partialTick);
        var angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(camera, partialTick, camera.yRot(), camera.xRot(), 0));
        CameraRenderState cameraState = lastCamera = new CameraRenderState();
        cameraState.pos = camera.position();
        cameraState.yRot = angles.getYaw();
        cameraState.xRot = angles.getPitch();
        cameraState.roll = angles.getRoll();
        Vec3 cam = cameraState.pos;

        for (Entity entity : level.getAllEntities()) {
            if (entity.isRemoved()) continue;
            if (entity instanceof AbstractClientPlayer avatar) {
                if (!avatar.isInvisible() && !(avatar == player && firstPerson)) submitAvatar(avatar, partialTick, cam, collector);
            } else if (entityRenderers.containsKey(entity.getType())) {
                EntityRenderer renderer = entityRenderers.get(entity.getType());
                if (!renderer.shouldRender(entity, cam)) continue;
                EntityRenderState state = renderer.createRenderState();
                renderer.extractRenderState(entity, state, partialTick);
                renderer.submit(state, poseAt(state.x, state.y, state.z, cam), collector, cameraState);
            }
        }
        BlockPos center = BlockPos.containing(cam.x, cam.y, cam.z);
        // Block entities are found by scanning every position in a cube around the camera.
        // Minecraft takes them from the visible chunk sections.
        for (int dx = -BLOCK_ENTITY_RANGE; dx <= BLOCK_ENTITY_RANGE; dx++) {
            for (int dy = -BLOCK_ENTITY_RANGE; dy <= BLOCK_ENTITY_RANGE; dy++) {
                for (int dz = -BLOCK_ENTITY_RANGE; dz <= BLOCK_ENTITY_RANGE; dz++) {
                    BlockEntity blockEntity = level.getBlockEntity(center.offset(dx, dy, dz));
                    BlockEntityRenderer renderer = blockEntity == null ? null : blockEntityRenderers.get(blockEntity.getType());
                    if (renderer == null
                            || renderer.getRenderBoundingBox(blockEntity).distanceToSqr(cam) > BLOCK_ENTITY_RANGE * BLOCK_ENTITY_RANGE) continue;
                    BlockEntityRenderState state = renderer.createRenderState();
                    renderer.extractRenderState(blockEntity, state, partialTick, cam, null);
                    BlockPos pos = blockEntity.getBlockPos();
                    renderer.submit(state, poseAt(pos.getX(), pos.getY(), pos.getZ(), cam), collector, cameraState);
                }
            }
        }
        if (firstPerson) {
            for (InteractionHand hand : InteractionHand.values()) {
                NeoForge.EVENT_BUS.post(new RenderHandEvent(hand, new PoseStack(), collector, LightTexture.FULL_BRIGHT, partialTick));
            }
        }
        return collector;
    }

    private void submitAvatar(AbstractClientPlayer avatar, float partialTick, Vec3 cam, SubmitNodeCollector collector) {
        AvatarRenderState state = new AvatarRenderState();
        state.id = avatar.getId();
        state.x = avatar.xo + (avatar.getX() - avatar.xo) * partialTick;
        state.y = avatar.yo + (avatar.getY() - avatar.yo) * partialTick;
        state.z = avatar.zo + (avatar.getZ() - avatar.zo) * partialTick;
        state.ageInTicks = avatar.tickCount + partialTick;
        state.partialTick = partialTick;
        // Light here is always FULL_BRIGHT. Minecraft samples the packed light at the player's
        // position.
        state.lightCoords = LightTexture.FULL_BRIGHT;
        state.walkAnimationSpeed = (float) Math.min(1, Math.hypot(avatar.getX() - avatar.xo, avatar.getZ() - avatar.zo) * 4);
        state.skinTexture = avatar.getSkin().body().texturePath();
        for (AvatarRenderStateModifier modifier : RegisterRenderStateModifiersEvent.AVATAR_MODIFIERS) modifier.accept(avatar, state);
        HumanoidModel<AvatarRenderState> model = playerModels.computeIfAbsent(state.id,
                id -> new HumanoidModel<>(entityModels.bakeLayer(ModelLayers.PLAYER)));
        model.setupAnim(state);
        avatarStates.put(state.id, state);

        PoseStack pose = poseAt(state.x, state.y, state.z, cam);
        float yaw = avatar.yRotO + (avatar.getYRot() - avatar.yRotO) * partialTick;
        pose.rotate(new Quaternionf().rotationY((float) Math.toRadians(180 - yaw)));
        // The model's Y points down and its feet are 24 units (1.5 blocks) below its origin.
        pose.scale(-1, -1, 1);
        pose.translate(0, -1.5F, 0);
        collector.submitModelPart(model.root(), pose, RenderTypes.entityTranslucent(state.skinTexture), state.lightCoords,
                OverlayTexture.NO_OVERLAY, null);
    }

    private static PoseStack poseAt(double x, double y, double z, Vec3 cam) {
        PoseStack pose = new PoseStack();
        pose.translate((float) (x - cam.x), (float) (y - cam.y), (float) (z - cam.z));
        return pose;
    }
}
