// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.network.chat;

public class MutableComponent extends Component {
    MutableComponent(String text) { super(text); }
}
