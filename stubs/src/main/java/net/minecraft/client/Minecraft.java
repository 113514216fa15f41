// Stand-in for Minecraft, written for this project: the game client. It joins a
// server player of the same process, ticks, and renders frames by recording what is submitted.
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
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.renderstate.*;
import net.neoforged.neoforge.common.*;
import org.jspecify.annotations.*;
import org.joml.Quaternionf;




public class Minecraft {
    /** Block entities within this many blocks of the camera are drawn. */
    public static final int BLOCK_ENTITY_RANGE = 16;
    private static @Nullable Minecraft instance;

    public @Nullable LocalPlayer player;
    public @Nullable ClientLevel level;
    /** What the crosshair rests on; set by the caller. */
    public @Nullable HitResult hitResult;
    public final Gui gui = new Gui();
    public final Options options = new Options();
    public boolean windowActive = true;
    /** The last frame's camera, with the angles the listeners left. */
    public @Nullable CameraRenderState lastCamera;
    /** The last frame's render state of each player drawn in it, by entity id. */
    public final Map<Integer, AvatarRenderState> avatarStates = new HashMap<>();
    /** Each drawn player's model, by entity id, as it was last posed. */
    public final Map<Integer, HumanoidModel<AvatarRenderState>> playerModels = new HashMap<>();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockModelResolver blockModels = new BlockModelResolver();
    private final Map<EntityType<?>, EntityRenderer<?, ?>> entityRenderers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> blockEntityRenderers = new HashMap<>();
    private @Nullable ClientPacketListener connection;
    private @Nullable ServerPlayer serverPlayer;

    public static synchronized Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public boolean isWindowActive() { return windowActive; }

    public EntityModelSet getEntityModels() { return entityModels; }

    /** The connection to the server, or null when not in a world. */
    public @Nullable ClientPacketListener getConnection() { return connection; }

    /**
     * Joins the server player's world as that player: a client level over the server level, a
     * local player with the server player's id, place, rotation and game mode, and a connection
     * linked both ways.
     */
    public LocalPlayer join(ServerPlayer serverPlayer) {
        logout();
        ClientLevel clientLevel = new ClientLevel(serverPlayer.level());
        LocalPlayer local = new LocalPlayer(clientLevel, serverPlayer.getName().getString());
        local.setId(serverPlayer.getId());
        local.snapTo(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), serverPlayer.getYRot(), serverPlayer.getXRot());
        local.gameMode = serverPlayer.gameMode.getGameModeForPlayer();
        local.hiddenModelParts.addAll(serverPlayer.hiddenModelParts);
        clientLevel.addFreshEntity(local);
        ClientPacketListener listener = new ClientPacketListener(serverPlayer, local, clientLevel);
        serverPlayer.connection.client = listener::handle;
        this.serverPlayer = serverPlayer;
        connection = listener;
        level = clientLevel;
        player = local;
        return local;
    }

    /** Leaves the world: posts LoggingOut, then drops the connection, level and player. */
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

    /** Ages the client's own entities, then posts ClientTickEvent.Post. */
    public void tick() {
        if (level != null) level.tickEntities();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /**
     * Renders one frame into a fresh collector: the camera angle event, each player (not the own
     * one in first person), each entity and near block entity with a renderer, and in first
     * person the hands. World poses are relative to the camera.
     */
    public SubmitNodeCollector renderFrame(float partialTick) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        avatarStates.clear();
        LocalPlayer player = this.player;
        ClientLevel level = this.level;
        if (player == null || level == null) return collector;
        buildRenderers();
        boolean firstPerson = options.getCameraType().isFirstPerson();
        Camera camera = new Camera(player, options.getCameraType(), partialTick);
        var angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(camera, partialTick, camera.yRot(), camera.xRot(), 0));
        CameraRenderState cameraState = new CameraRenderState();
        cameraState.pos = camera.position();
        cameraState.yRot = angles.getYaw();
        cameraState.xRot = angles.getPitch();
        cameraState.roll = angles.getRoll();
        lastCamera = cameraState;
        Vec3 cam = cameraState.pos;

        for (Entity entity : level.getAllEntities()) {
            if (entity.isRemoved()) continue;
            if (entity instanceof AbstractClientPlayer avatar) {
                if (!avatar.isInvisible() && !(avatar == player && firstPerson)) submitAvatar(avatar, partialTick, cam, collector);
            } else if (entityRenderers.containsKey(entity.getType())) {
                submitEntity(entityRenderers.get(entity.getType()), entity, partialTick, cameraState, collector);
            }
        }
        BlockPos center = BlockPos.containing(cam.x, cam.y, cam.z);
        for (int dx = -BLOCK_ENTITY_RANGE; dx <= BLOCK_ENTITY_RANGE; dx++) {
            for (int dy = -BLOCK_ENTITY_RANGE; dy <= BLOCK_ENTITY_RANGE; dy++) {
                for (int dz = -BLOCK_ENTITY_RANGE; dz <= BLOCK_ENTITY_RANGE; dz++) {
                    BlockEntity blockEntity = level.getBlockEntity(center.offset(dx, dy, dz));
                    if (blockEntity != null && blockEntityRenderers.containsKey(blockEntity.getType())) {
                        submitBlockEntity(blockEntityRenderers.get(blockEntity.getType()), blockEntity, partialTick, cameraState, collector);
                    }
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

    /** One renderer per registered type, made once the registrations are in. */
    private void buildRenderers() {
        EntityRenderersEvent.ENTITY_RENDERERS.forEach((type, provider) -> entityRenderers.computeIfAbsent(type,
                t -> provider.create(new EntityRendererProvider.Context(blockModels))));
        EntityRenderersEvent.BLOCK_ENTITY_RENDERERS.forEach((type, provider) -> blockEntityRenderers.computeIfAbsent(type,
                t -> provider.create(new BlockEntityRendererProvider.Context(blockModels))));
    }

    /** Fills the player's state, lets the modifiers change it, poses the model and submits it. */
    private void submitAvatar(AbstractClientPlayer avatar, float partialTick, Vec3 cam, SubmitNodeCollector collector) {
        AvatarRenderState state = new AvatarRenderState();
        state.id = avatar.getId();
        state.x = avatar.xo + (avatar.getX() - avatar.xo) * partialTick;
        state.y = avatar.yo + (avatar.getY() - avatar.yo) * partialTick;
        state.z = avatar.zo + (avatar.getZ() - avatar.zo) * partialTick;
        state.ageInTicks = avatar.tickCount + partialTick;
        state.partialTick = partialTick;
        state.lightCoords = LightTexture.FULL_BRIGHT;
        state.walkAnimationSpeed = (float) Math.min(1, Math.hypot(avatar.getX() - avatar.xo, avatar.getZ() - avatar.zo) * 4);
        state.skinTexture = avatar.getSkin().body().texturePath();
        for (AvatarRenderStateModifier modifier : RegisterRenderStateModifiersEvent.AVATAR_MODIFIERS) modifier.accept(avatar, state);
        HumanoidModel<AvatarRenderState> model = playerModels.computeIfAbsent(state.id,
                id -> new HumanoidModel<>(entityModels.bakeLayer(ModelLayers.PLAYER)));
        model.setupAnim(state);
        avatarStates.put(state.id, state);

        PoseStack pose = new PoseStack();
        pose.translate((float) (state.x - cam.x), (float) (state.y - cam.y), (float) (state.z - cam.z));
        float yaw = avatar.yRotO + (avatar.getYRot() - avatar.yRotO) * partialTick;
        pose.rotate(new Quaternionf().rotationY((float) Math.toRadians(180 - yaw)));
        // The model's Y points down and its feet are 24 units (1.5 blocks) below its origin.
        pose.scale(-1, -1, 1);
        pose.translate(0, -1.5F, 0);
        collector.submitModelPart(model.root(), pose, RenderTypes.entityTranslucent(state.skinTexture), state.lightCoords,
                OverlayTexture.NO_OVERLAY, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void submitEntity(EntityRenderer renderer, Entity entity, float partialTick, CameraRenderState camera,
                                     SubmitNodeCollector collector) {
        if (!renderer.shouldRender(entity, camera.pos)) return;
        EntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(entity, state, partialTick);
        PoseStack pose = new PoseStack();
        pose.translate((float) (state.x - camera.pos.x), (float) (state.y - camera.pos.y), (float) (state.z - camera.pos.z));
        renderer.submit(state, pose, collector, camera);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void submitBlockEntity(BlockEntityRenderer renderer, BlockEntity blockEntity, float partialTick,
                                          CameraRenderState camera, SubmitNodeCollector collector) {
        if (renderer.getRenderBoundingBox(blockEntity).distanceToSqr(camera.pos) > BLOCK_ENTITY_RANGE * BLOCK_ENTITY_RANGE) return;
        BlockEntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(blockEntity, state, partialTick, camera.pos, null);
        BlockPos pos = blockEntity.getBlockPos();
        PoseStack pose = new PoseStack();
        pose.translate((float) (pos.getX() - camera.pos.x), (float) (pos.getY() - camera.pos.y), (float) (pos.getZ() - camera.pos.z));
        renderer.submit(state, pose, collector, camera);
    }
}
