// Stand-in for Brigadier (com.mojang:brigadier), which no reachable registry serves.
// A builder is also its own node: adding a child under a name already there merges the two.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    protected abstract T getThis();

    protected abstract String getKey();

    public T then(ArgumentBuilder<S, ?> child) {
        for (ArgumentBuilder<S, ?> existing : arguments) {
            // This stub also requires the same builder class, whereas Brigadier's nodes merge by
            // name alone.
            if (existing.getClass() == child.getClass() && existing.getKey().equals(child.getKey())) {
                if (child.command != null) existing.command = child.command;
                child.arguments.forEach(existing::then);
                return getThis();
            }
        }
        arguments.add(child);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    /** A source that fails the requirement does not see this node or its children. */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public List<ArgumentBuilder<S, ?>> getArguments() {
        return arguments;
    }

    public Command<S> getCommand() {
        return command;
    }
}
