/*
 * Pairs what a focus use achieved with the feedback it asks for, with shared constants for the
 * common pairs. Only PASS leaves the use unclaimed; every other outcome, FAIL included, claims it.
 */
package dev.pelnolio.thaumcraft.api.focus.behavior;

import java.util.Objects;

/**
 * Outcome of a focus use and the feedback it requests.
 */
public record FocusUseResult(Outcome outcome, Feedback feedback) {
    public enum Outcome {
        /** Nothing was done; the use is not claimed. */
        PASS,
        SUCCESS,
        CONSUME,
        START_USING,
        STOP_USING,
        FAIL
    }

    public enum Feedback { NONE, SWING }

    public static final FocusUseResult PASS = new FocusUseResult(Outcome.PASS, Feedback.NONE);
    /**
     * SUCCESS is the only constant that requests a swing.
     */
    public static final FocusUseResult SUCCESS = new FocusUseResult(Outcome.SUCCESS, Feedback.SWING);
    public static final FocusUseResult CONSUME = new FocusUseResult(Outcome.CONSUME, Feedback.NONE);
    public static final FocusUseResult START_USING = new FocusUseResult(Outcome.START_USING, Feedback.NONE);
    public static final FocusUseResult STOP_USING = new FocusUseResult(Outcome.STOP_USING, Feedback.NONE);
    public static final FocusUseResult FAIL = new FocusUseResult(Outcome.FAIL, Feedback.NONE);

    /**
     * Rejects null parts and any PASS whose feedback is not NONE, so
     * PASS.withFeedback(Feedback.SWING) throws.
     */
    public FocusUseResult {
        Objects.requireNonNull(outcome);
        Objects.requireNonNull(feedback);
        if (outcome == Outcome.PASS && feedback != Feedback.NONE) {
            throw new IllegalArgumentException("An unclaimed use cannot request feedback");
        }
    }

    /** Returns this result with the given feedback. */
    public FocusUseResult withFeedback(Feedback feedback) {
        // Reuses this instance when the feedback already matches, so
        // SUCCESS.withFeedback(Feedback.SWING) returns SUCCESS itself.
        return this.feedback == feedback ? this : new FocusUseResult(outcome, feedback);
    }

    public boolean claims() {
        return outcome != Outcome.PASS;
    }
}
