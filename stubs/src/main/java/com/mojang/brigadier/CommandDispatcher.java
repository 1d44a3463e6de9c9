// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher: holds the literal tree and runs a typed line against it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Follows the words of the line down the literal tree, checking each node's requirement, then runs the last node's action. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        String trimmed = input.trim();
        for (String word : trimmed.isEmpty() ? new String[0] : trimmed.split(" +")) {
            CommandNode<S> child = node.getChild(word);
            if (child == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            if (!child.canUse(source)) throw new CommandSyntaxException("You do not have permission to use this command: " + input);
            node = child;
        }
        if (node == root || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, input));
    }
}
