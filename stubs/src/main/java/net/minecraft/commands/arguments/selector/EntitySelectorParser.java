// Stand-in for Minecraft's EntitySelectorParser: reads @s/@p/@a/@e/@r/@n (options limit, distance, type, sort) or a player name or UUID.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntitySelectorParser {
    static {
        // Loads EntityType so the vanilla types it registers (minecraft:player) can be named by type=.
        java.util.Objects.requireNonNull(EntityType.PLAYER);
    }

    private final StringReader reader;
    private final boolean allowSelectors;

    private int maxResults;
    private boolean includesEntities;
    private boolean worldLimited;
    private Predicate<Entity> predicate = entity -> true;
    private EntitySelector.Order order = EntitySelector.Order.ARBITRARY;
    private boolean currentEntity;
    @Nullable private String playerName;
    @Nullable private UUID entityUUID;
    private boolean usesSelectors;
    private boolean limited;
    private boolean sorted;
    private boolean typeLimited;
    private boolean typeInverse;
    private boolean distanceSet;
    private double minDistanceSqr = 0;
    private double maxDistanceSqr = Double.MAX_VALUE;

    public EntitySelectorParser(StringReader reader, boolean allowSelectors) {
        this.reader = reader;
        this.allowSelectors = allowSelectors;
    }

    /** Reads one selector from the reader's cursor, leaving the cursor just after it. */
    public EntitySelector parse() throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            if (!allowSelectors) throw CommandSyntaxException.at(reader, "Selector not allowed");
            reader.skip();
            parseSelector();
        } else {
            parseNameOrUUID(start);
        }
        return new EntitySelector(maxResults, includesEntities, worldLimited, minDistanceSqr, maxDistanceSqr, predicate, order,
                currentEntity, playerName, entityUUID, usesSelectors);
    }

    private void parseNameOrUUID(int start) throws CommandSyntaxException {
        String text = reader.readString();
        try {
            entityUUID = UUID.fromString(text);
            includesEntities = true;
        } catch (IllegalArgumentException notUuid) {
            if (text.isEmpty() || text.length() > 16) {
                reader.setCursor(start);
                throw CommandSyntaxException.at(reader, "Invalid name or UUID");
            }
            includesEntities = false;
            playerName = text;
        }
        maxResults = 1;
    }

    private void parseSelector() throws CommandSyntaxException {
        usesSelectors = true;
        if (!reader.canRead()) throw CommandSyntaxException.at(reader, "Missing selector type");
        char type = reader.read();
        switch (type) {
            case 'p' -> players(1, EntitySelector.Order.NEAREST);
            case 'a' -> players(Integer.MAX_VALUE, EntitySelector.Order.ARBITRARY);
            case 'r' -> players(1, EntitySelector.Order.RANDOM);
            case 's' -> {
                maxResults = 1;
                includesEntities = true;
                currentEntity = true;
            }
            case 'e' -> {
                maxResults = Integer.MAX_VALUE;
                includesEntities = true;
                predicate = Entity::isAlive;
            }
            case 'n' -> {
                maxResults = 1;
                includesEntities = true;
                order = EntitySelector.Order.NEAREST;
                sorted = true;
                predicate = Entity::isAlive;
            }
            default -> {
                reader.setCursor(reader.getCursor() - 1);
                throw CommandSyntaxException.at(reader, "Unknown selector type '@" + type + "'");
            }
        }
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            parseOptions();
        }
    }

    private void players(int max, EntitySelector.Order playerOrder) {
        maxResults = max;
        includesEntities = false;
        order = playerOrder;
        sorted = playerOrder != EntitySelector.Order.ARBITRARY;
        typeLimited = true;
    }

    private void parseOptions() throws CommandSyntaxException {
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            reader.skipWhitespace();
            int optionStart = reader.getCursor();
            String option = reader.readString();
            reader.skipWhitespace();
            if (!reader.canRead() || reader.peek() != '=') {
                reader.setCursor(optionStart);
                throw CommandSyntaxException.at(reader, "Expected value for option '" + option + "'");
            }
            reader.skip();
            reader.skipWhitespace();
            switch (option) {
                case "limit" -> parseLimit(optionStart, option);
                case "distance" -> parseDistance(optionStart, option);
                case "type" -> parseType(optionStart, option);
                case "sort" -> parseSort(optionStart, option);
                // Only limit, distance, type and sort exist here; Minecraft also accepts options
                // such as name, tag, team, gamemode, x, y, z and scores, which this stub rejects
                // as unknown.
                default -> {
                    reader.setCursor(optionStart);
                    throw CommandSyntaxException.at(reader, "Unknown option '" + option + "'");
                }
            }
            reader.skipWhitespace();
            if (reader.canRead()) {
                if (reader.peek() == ',') {
                    reader.skip();
                    continue;
                }
                if (reader.peek() != ']') throw CommandSyntaxException.at(reader, "Expected end of options");
            }
        }
        if (!reader.canRead()) throw CommandSyntaxException.at(reader, "Expected end of options");
        reader.skip();
    }

    private void inapplicable(int optionStart, String option) throws CommandSyntaxException {
        reader.setCursor(optionStart);
        throw CommandSyntaxException.at(reader, "Option '" + option + "' isn't applicable here");
    }

    private void parseLimit(int optionStart, String option) throws CommandSyntaxException {
        if (currentEntity || limited) inapplicable(optionStart, option);
        int start = reader.getCursor();
        int limit = reader.readInt();
        if (limit < 1) {
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, "Limit must be at least 1");
        }
        maxResults = limit;
        limited = true;
    }

    private void parseSort(int optionStart, String option) throws CommandSyntaxException {
        if (currentEntity || sorted) inapplicable(optionStart, option);
        int start = reader.getCursor();
        String name = reader.readUnquotedString();
        order = switch (name) {
            case "nearest" -> EntitySelector.Order.NEAREST;
            case "furthest" -> EntitySelector.Order.FURTHEST;
            case "random" -> EntitySelector.Order.RANDOM;
            case "arbitrary" -> EntitySelector.Order.ARBITRARY;
            default -> {
                reader.setCursor(start);
                throw CommandSyntaxException.at(reader, "Invalid or unknown sort type '" + name + "'");
            }
        };
        sorted = true;
    }

    /** A range "a", "a..b", "..b" or "a.." of non-negative distances from the source position. */
    private void parseDistance(int optionStart, String option) throws CommandSyntaxException {
        if (distanceSet) inapplicable(optionStart, option);
        int start = reader.getCursor();
        Double min = readNumber();
        Double max = min;
        if (reader.canRead(2) && reader.peek() == '.' && reader.peek(1) == '.') {
            reader.skip();
            reader.skip();
            max = readNumber();
        }
        if (min == null && max == null) {
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, "Expected value or range of values");
        }
        if (min != null && min < 0 || max != null && max < 0) {
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, "Distance cannot be negative");
        }
        if (min != null && max != null && min > max) {
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, "Min cannot be bigger than max");
        }
        minDistanceSqr = min == null ? 0 : min * min;
        maxDistanceSqr = max == null ? Double.MAX_VALUE : max * max;
        distanceSet = true;
        worldLimited = true;
    }

    @Nullable
    private Double readNumber() throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && isNumberChar()) reader.skip();
        String number = reader.getString().substring(start, reader.getCursor());
        if (number.isEmpty()) return null;
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, "Invalid double '" + number + "'");
        }
    }

    private boolean isNumberChar() {
        char c = reader.peek();
        if (c >= '0' && c <= '9' || c == '-') return true;
        return c == '.' && !(reader.canRead(2) && reader.peek(1) == '.');
    }

    private void parseType(int optionStart, String option) throws CommandSyntaxException {
        if (typeLimited && !typeInverse) inapplicable(optionStart, option);
        boolean inverse = reader.canRead() && reader.peek() == '!';
        if (inverse) reader.skip();
        if (!inverse && typeInverse) inapplicable(optionStart, option);
        int start = reader.getCursor();
        while (reader.canRead() && isResourceLocationChar(reader.peek())) reader.skip();
        String text = reader.getString().substring(start, reader.getCursor());
        ResourceLocation id = ResourceLocation.tryParse(text);
        EntityType<?> type = id == null ? null : BuiltInRegistries.ENTITY_TYPE.get(id);
        if (type == null) {
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, "Invalid or unknown entity type '" + text + "'");
        }
        if (inverse) {
            typeInverse = true;
            predicate = predicate.and(entity -> entity.getType() != type);
        } else {
            // Unlike Minecraft, type=player does not narrow the search to players here; all
            // entities are still scanned and then filtered.
            typeLimited = true;
            predicate = predicate.and(entity -> entity.getType() == type);
        }
    }

    private static boolean isResourceLocationChar(char c) {
        return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c == '_' || c == ':' || c == '/' || c == '.' || c == '-';
    }
}
