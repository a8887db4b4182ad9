// Stand-in for Minecraft's Commands: no command language; each command run is recorded with its source for a test to read.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Commands {
    private final List<Executed> executed = new ArrayList<>();

    /** Stand-in: an empty dispatcher. */
    public Commands() {
    }

    /** Drops one leading '/', then records the command with its source (nothing is executed). */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String text = command.startsWith("/") ? command.substring(1) : command;
        synchronized (executed) {
            executed.add(new Executed(text, source));
        }
    }

    /** Stand-in: every command run so far, oldest first. */
    public List<Executed> executed() {
        synchronized (executed) {
            return Collections.unmodifiableList(new ArrayList<>(executed));
        }
    }

    /** Stand-in: one recorded run. */
    public record Executed(String command, CommandSourceStack source) {
    }
}
