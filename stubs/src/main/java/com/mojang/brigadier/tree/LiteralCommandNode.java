// Stand-in for Brigadier, which no registry here serves.
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;

public class LiteralCommandNode<S> {
    public final String literal;
    public final Predicate<S> requirement;
    public final Command<S> command;
    /**
     * Holds literal children only; Brigadier nodes also take argument nodes.
     */
    public final Map<String, LiteralCommandNode<S>> children = new LinkedHashMap<>();

    public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command) {
        this.literal = literal;
        this.requirement = requirement;
        this.command = command;
    }
}
