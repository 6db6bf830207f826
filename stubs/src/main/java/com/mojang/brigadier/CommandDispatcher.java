// Stand-in for Brigadier, which no registry here serves.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", s -> true, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        // A second register of the same literal replaces the first here, where Brigadier merges
        // the nodes' children and command.
        root.children.put(node.literal, node);
        return node;
    }

    /** Follows the words through literal nodes the source may use and runs the last node's command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralCommandNode<S> node = root;
        for (String word : input.trim().split(" +")) {
            LiteralCommandNode<S> child = node.children.get(word);
            if (child == null || !child.requirement.test(source)) {
                throw new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command");
            }
            node = child;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown command");
        return node.command.run(new CommandContext<>(source));
    }
}
