// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().noCollission()));
    public static final Block STONE = register("stone", new Block(Properties.m_284310_()));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_()));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_()));
    public static final Block f_50652_ = register("cobblestone", new Block(Properties.m_284310_()));
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_()));
    public static final Block f_50109_ = register("black_wool", new Block(Properties.m_284310_()));
    /**
     * Torches here are plain Blocks with a torch flag, not TorchBlock or WallTorchBlock as in
     * Minecraft.
     */
    public static final Block f_50081_ = register("torch", new Block(Properties.m_284310_().torch()));
    public static final Block f_50082_ = register("wall_torch", new Block(Properties.m_284310_().torch()));
    public static final Block f_50174_ = register("redstone_torch", new Block(Properties.m_284310_().torch()));
    public static final Block f_50154_ = register("oak_door", new DoorBlock(Properties.m_284310_().noCollission()));
    public static final Block RED_BED = register("red_bed", new BedBlock(Properties.m_284310_().noCollission()));
    /**
     * The chest is a plain non-solid Block here rather than Minecraft's ChestBlock.
     */
    public static final Block CHEST = register("chest", new Block(Properties.m_284310_().noCollission()));
    /**
     * Water and lava are plain Blocks tagged with a fluid, not LiquidBlock.
     */
    public static final Block WATER = register("water", new Block(Properties.m_284310_().liquid(FluidTags.f_13131_)));
    public static final Block LAVA = register("lava", new Block(Properties.m_284310_().liquid(FluidTags.f_13132_)));

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        return block;
    }
}
