// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: the vanilla blocks the mod and the host use, registered under vanilla ids.
package net.minecraft.world.level.block;

import java.util.List;
import org.jetbrains.annotations.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;

/**
 * Registers only these ten vanilla blocks, far fewer than Minecraft.
 */
public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air().m_60918_(SoundType.EMPTY)));
    /** Stone drops cobblestone unless mined with Silk Touch. */
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60913_(1.5f, 6f)) {
        @Override public List<ItemStack> getDrops(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity be,
                                                  @Nullable Entity breaker, ItemStack tool) {
            return tool.getEnchantmentLevel(Enchantments.f_44985_) > 0 ? super.getDrops(state, level, pos, be, breaker, tool)
                    : List.of(new ItemStack(Blocks.COBBLESTONE));
        }
    });
    public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.m_284310_().m_60913_(2f, 6f)));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.f_76193_,
            Properties.m_284310_().m_60913_(100f, 100f).noCollission().pushReaction(PushReaction.DESTROY).m_60918_(SoundType.EMPTY)));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA,
            Properties.m_284310_().m_60913_(100f, 100f).noCollission().pushReaction(PushReaction.DESTROY).m_60918_(SoundType.EMPTY)));
    /**
     * A plain block with no growth stages, unlike Minecraft's carrots, which are a crop with an
     * age property.
     */
    public static final Block CARROTS = register("carrots", new Block(Properties.m_284310_().noCollission().pushReaction(PushReaction.DESTROY)));
    public static final Block CHEST = register("chest", new ChestBlock(Properties.m_284310_().strength(2.5f).m_60918_(SoundType.WOOD)));
    public static final Block CAULDRON = register("cauldron", new CauldronBlock(Properties.m_284310_().strength(2f).m_60918_(SoundType.f_56743_)));
    public static final Block WATER_CAULDRON = register("water_cauldron", new LayeredCauldronBlock(Properties.m_284310_().strength(2f).m_60918_(SoundType.f_56743_)));
    public static final Block RED_BED = register("red_bed", new BedBlock(Properties.m_284310_().strength(0.2f).m_60918_(SoundType.WOOL).pushReaction(PushReaction.DESTROY)));

    private static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, new ResourceLocation(id), block);
    }
}
