// Stand-in for Minecraft's CommandSource: where a command's feedback goes; NULL discards it.
package net.minecraft.commands;

public interface CommandSource {
    CommandSource NULL = new CommandSource() {
    };
}
