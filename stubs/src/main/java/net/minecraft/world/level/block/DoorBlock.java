// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class DoorBlock extends Block {
    public static final BooleanProperty f_52727_ = new BooleanProperty("open");
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = new EnumProperty<>("half");

    public DoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Only open and half exist here; Minecraft doors also have facing, hinge and powered.
        defaultState = new BlockState(this, Map.of(f_52727_, false, f_52730_, DoubleBlockHalf.LOWER));
    }
}
