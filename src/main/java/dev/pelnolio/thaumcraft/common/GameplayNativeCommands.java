/*
 * Compiles the JSON "command" action into a GameplayAction that runs a server command. compile
 * validates and captures the command string once. Every run then builds a fresh command source
 * from the GameplayContext and hands the command to the server's dispatcher.
 */
package dev.pelnolio.thaumcraft.common;

import com.google.gson.JsonObject;

import dev.pelnolio.thaumcraft.api.gameplay.GameplayAction;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayContext;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec2;

/** The built-in {@code command} action: runs a server command as the event's source. */
final class GameplayNativeCommands {
    /** Functions run at this permission level. */
    private static final int FUNCTION_PERMISSION = 2;

    /**
     * Holds only static helpers.
     */
    private GameplayNativeCommands() {}

    /**
     * Reads the command only. type, actor and chance are checked and applied by
     * GameplayActionRegistry and GameplayActionTargets, which also parse the actor selector.
     */
    static GameplayAction compile(JsonObject object) {
        // A missing field and a blank string both throw IllegalArgumentException with the same
        // message.
        if (!object.has("command")) {
            throw new IllegalArgumentException("Command action needs a command");
        }
        // A value that is not a JSON primitive makes Gson throw here, before the blank check.
        String command = object.get("command").getAsString();
        // A whitespace-only string such as "   " is rejected like an empty one.
        if (command.isBlank()) {
            throw new IllegalArgumentException("Command action needs a command");
        }
        // The server is reached through the context's level on every run, so the command runs in
        // whichever level the context carries. A leading slash is accepted by
        // performPrefixedCommand.
        return context -> context.level().getServer().getCommands()
                .performPrefixedCommand(source(context), command);
    }

    /**
     * At the context position, in its level, as the actor when there is one, with function
     * permission and output suppressed, so nothing reaches chat or the operators.
     */
    static CommandSourceStack source(GameplayContext context) {
        // CommandSource.NULL discards feedback, and Vec2.ZERO gives no rotation. When actor is
        // empty the source has no entity, so selectors like @s match nothing.
        return new CommandSourceStack(
                CommandSource.NULL, context.position(), Vec2.ZERO, context.level(),
                FUNCTION_PERMISSION, "Thaumcraft", Component.literal("Thaumcraft"),
                context.level().getServer(), context.actor().orElse(null))
                .withSuppressedOutput();
    }
}
