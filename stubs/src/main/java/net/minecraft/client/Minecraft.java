// Stand-in for Minecraft's net.minecraft.client.Minecraft: the client singleton (local player, client level, screen, keys, sounds, renderers); ticks and draws frames on request.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static Minecraft instance;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Font font = new Font();
    private final Window window = new Window(1L);
    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(itemRenderer, blockRenderer);
    private final Set<Integer> keysDown = new HashSet<>();
    private final List<String> drawn = new ArrayList<>();
    private boolean thirdPerson;

    /** Starts the client for the integrated server's player and makes it the singleton. */
    public static Minecraft start(MinecraftServer server, ServerPlayer player) {
        Minecraft mc = new Minecraft();
        mc.f_91073_ = new ClientLevel(server.overworld());
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, player);
        instance = mc;
        return mc;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /** One client tick: follow the server player, ClientTickEvent START, screen and sounds, END. */
    public void tick() {
        if (f_91074_ != null) f_91074_.syncFromServer();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.tick();
        soundManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Opens a screen (init at 427 x 240); null closes the open one. */
    public void m_91152_(Screen screen) {
        // Unlike Minecraft's setScreen, the old screen gets no removed() call, and the new screen
        // is sized at a fixed 427 x 240 rather than the window's scaled GUI size.
        Screen old = f_91080_;
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
            System.out.println("[screen] opened " + screen.getClass().getSimpleName() + " \"" + screen.m_96636_().getString() + "\"");
        } else if (old != null) {
            System.out.println("[screen] closed " + old.getClass().getSimpleName());
        }
    }

    public void setKeyDown(int glfwKey, boolean down) {
        if (down) keysDown.add(glfwKey);
        else keysDown.remove(glfwKey);
    }

    public boolean isKeyDown(int glfwKey) {
        return keysDown.contains(glfwKey);
    }

    /** A key press as the keyboard delivers it: held down, and given to the open screen. */
    public void pressKey(int glfwKey) {
        setKeyDown(glfwKey, true);
        // F5 here switches between two views, whereas Minecraft cycles three camera types: first
        // person, third person from behind and third person from the front.
        if (f_91080_ != null) f_91080_.m_7933_(glfwKey, 0, 0);
        else if (glfwKey == GLFW.GLFW_KEY_F5) System.out.println("[camera] " + ((thirdPerson = !thirdPerson) ? "third" : "first") + " person");
    }

    public Window m_91268_() {
        return window;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    /** Renderers report what they draw here during renderFrame. */
    public void recordDraw(String line) {
        drawn.add(line);
    }

    private void recordVertices(MultiBufferSource.BufferSource buffers) {
        buffers.counts().forEach((type, n) -> recordDraw("  vertices " + type + ": " + n));
    }

    /** The translation of the pose's current matrix, "x y z" to two decimals. */
    public static String translation(PoseStack poseStack) {
        Vector3f t = poseStack.m_85850_().m_252922_().getTranslation(new Vector3f());
        return String.format("%.2f %.2f %.2f", t.x, t.y, t.z);
    }

    /**
     * Draws one frame: every entity with a registered renderer (posed relative to the camera at
     * the player's eyes, or 4 blocks behind them in third person), then the main hand: in first
     * person through RenderHandEvent, in third person held by the player's body; returns and
     * prints what was drawn, each draw followed by the vertices it gave each render type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<String> renderFrame() {
        drawn.clear();
        // Minecraft pulls the third-person camera closer when blocks are in the way; here it
        // always sits 4 blocks back along the look vector, with no collision check.
        Vec3 camera = thirdPerson ? f_91074_.m_146892_().m_82546_(f_91074_.m_20154_().m_82490_(4)) : f_91074_.m_146892_();
        for (Entity entity : f_91073_.getAllEntities()) {
            EntityRenderer renderer = entityRenderDispatcher.getRenderer(entity);
            if (renderer == null) continue;
            PoseStack poseStack = new PoseStack();
            poseStack.m_85837_(entity.m_20185_() - camera.f_82479_, entity.m_20186_() - camera.f_82480_, entity.m_20189_() - camera.f_82481_);
            recordDraw("entity " + BuiltInRegistries.ENTITY_TYPE.m_7981_(entity.getType()) + " #" + entity.m_19879_() + " by "
                    + renderer.getClass().getSimpleName() + " at " + translation(poseStack));
            MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
            // The partial tick is fixed at 1.0 here, whereas Minecraft passes each frame's
            // fraction of the way between ticks.
            renderer.m_7392_(entity, entity.m_146908_(), 1.0f, poseStack, buffers, renderer.getPackedLightCoords(entity));
            if (!poseStack.clear()) recordDraw("  pose stack left unbalanced");
            recordVertices(buffers);
        }
        // Only the main hand is drawn; Minecraft also draws the off hand, and Forge posts a
        // RenderHandEvent once for each hand.
        ItemStack hand = f_91074_.m_21205_();
        PoseStack handPose = new PoseStack();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        BlockPos eyes = BlockPos.m_274446_(f_91074_.m_146892_());
        int light = LightTexture.m_109885_(f_91073_.m_45517_(LightLayer.BLOCK, eyes), f_91073_.m_45517_(LightLayer.SKY, eyes));
        if (thirdPerson) {
            handPose.m_85837_(f_91074_.m_20185_() - camera.f_82479_, f_91074_.m_20186_() - camera.f_82480_, f_91074_.m_20189_() - camera.f_82481_);
            recordDraw("local player #" + f_91074_.m_19879_() + " seen in third person at " + translation(handPose));
            itemRenderer.m_269491_(f_91074_, hand, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, false, handPose, buffers,
                    f_91073_, light, OverlayTexture.f_118083_, f_91074_.m_19879_());
        } else if (MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, handPose, buffers, light, 1.0f, hand))) {
            recordDraw("main hand drawn by the RenderHandEvent listener");
        } else if (!hand.m_41619_()) {
            itemRenderer.m_269491_(f_91074_, hand, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, handPose, buffers,
                    f_91073_, light, OverlayTexture.f_118083_, f_91074_.m_19879_());
        }
        recordVertices(buffers);
        List<String> out = List.copyOf(drawn);
        out.forEach(line -> System.out.println("[render] " + line));
        return out;
    }
}
