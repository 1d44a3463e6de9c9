// Stand-in for Brigadier's com.mojang.brigadier.context.CommandContext: the source and typed line of one command run.
package com.mojang.brigadier.context;

public class CommandContext<S> {
    private final S source;

    public CommandContext(S source, String input) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
