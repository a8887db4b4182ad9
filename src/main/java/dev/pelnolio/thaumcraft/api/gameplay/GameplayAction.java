/*
 * Models a gameplay step that can declare which context values it reads. canExecute is true only
 * when every declared key is present in the context's values. The requiring helpers wrap an action
 * with a fixed key set and an extra condition, and forward execute unchanged.
 */
package dev.pelnolio.thaumcraft.api.gameplay;

import java.util.Set;
import java.util.function.Predicate;

@FunctionalInterface
public interface GameplayAction {
    void execute(GameplayContext context);

    default Set<String> requiredValues() {
        return Set.of();
    }

    default boolean canExecute(GameplayContext context) {
        return requiredValues().stream().allMatch(context.values()::containsKey);
    }

    static GameplayAction requiring(Set<String> requiredValues, GameplayAction action) {
        // Uses the wrapped action's own canExecute as the extra condition, so the wrapper needs
        // both the given keys and whatever the wrapped action requires.
        return requiring(requiredValues, action::canExecute, action);
    }

    static GameplayAction requiring(Set<String> requiredValues, Predicate<GameplayContext> additionalCondition,
            GameplayAction action) {
        Set<String> required = Set.copyOf(requiredValues);
        return new GameplayAction() {
            @Override
            public Set<String> requiredValues() {
                return required;
            }

            @Override
            public boolean canExecute(GameplayContext context) {
                return required.stream().allMatch(context.values()::containsKey)
                        && additionalCondition.test(context);
            }

            @Override
            public void execute(GameplayContext context) {
                action.execute(context);
            }
        };
    }
}
