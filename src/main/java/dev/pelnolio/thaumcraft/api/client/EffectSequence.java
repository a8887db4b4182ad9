/*
 * Maps each named effect to an ordered list of frames, where each frame points at one cell of a
 * texture sheet plus a rectangle inside that cell, and answers per-frame lookups for texture,
 * sprite name, pixel position and UV coordinates. Sheet constants hold the texture size, sprite
 * size, padding and cell table, and build their texture and sprite resource locations once, when
 * constructed. EffectSequence constants hold only FrameSlot records that refer back into those
 * sheets. Most sequences list cell indices on a single sheet and use the whole sprite area, while
 * GENERIC spells out every slot, mixes many sheets and cuts 16 by 16 pieces out of larger sprites.
 * Callers pass a frame index from 0 to frames() - 1, and no accessor checks it, so an index out of
 * that range ends in an ArrayIndexOutOfBoundsException.
 */
package dev.pelnolio.thaumcraft.api.client;

import java.util.Locale;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * Frame sequences for effect sprites. Each frame selects a region of one cell on a texture sheet.
 */
public enum EffectSequence {
  CRUCIBLE_BUBBLE(Sheet.CRUCIBLE_BUBBLE, 0, 1, 2),
  SLIMY_BUBBLE(Sheet.SLIMY_BUBBLE, 0, 1, 2, 3, 4, 5, 6),
  SPARKLE(Sheet.SPARKLE, 0, 1, 2, 3),
  ELDRITCH_WISP(Sheet.ELDRITCH_WISP, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12),
  /**
   * Uses the first 13 of the 14 HARNESS_ACTIVE cells, so it has one frame fewer than the
   * HARNESS_ACTIVE sequence below.
   */
  PRIMAL_CORE(Sheet.HARNESS_ACTIVE, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12),
  /**
   * A single full-size frame of a 32 by 32 sprite, so width() and height() report 32 here, not the
   * 16 of most sequences.
   */
  WISP_MOTE(Sheet.WISP_MOTE, 0),
  SCAN_RUNE(Sheet.SCAN_RUNE, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15),
  NODE_JAR_FORMATION(Sheet.NODE_JAR_FORMATION, 0, 1, 2, 3, 4, 5, 6, 7, 8),
  /**
   * Same sheet and cells as EMBER, so both sequences resolve to identical frames.
   */
  FIRE_BAT_SPARK(Sheet.EMBER, 0, 1, 2, 3, 4, 5, 6, 7, 8),
  TAINT_SWARM(Sheet.TAINT_SWARM, 0, 1, 2, 3, 4, 5, 6, 7),
  TUBE_VENT(Sheet.TUBE_VENT, 0, 1, 2, 3, 4),
  /**
   * Takes only the first four of the five TUBE_VENT cells that TUBE_VENT itself plays.
   */
  SMOKE_SPIRAL(Sheet.TUBE_VENT, 0, 1, 2, 3),
  ESSENTIA_TRAIL(Sheet.ESSENTIA_TRAIL, 0),
  PULSE(Sheet.PULSE, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15),
  ASPECT_ORB(Sheet.ASPECT_ORB, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15),
  ORB_RED(Sheet.ORB_RED, 0, 1, 2, 3, 4, 5),
  ORB_BLUE(Sheet.ORB_BLUE, 0, 1, 2, 3, 4, 5),
  EMBER(Sheet.EMBER, 0, 1, 2, 3, 4, 5, 6, 7, 8),
  HARNESS_FILL(Sheet.HARNESS_FILL, 0),
  HARNESS_BORDER(Sheet.HARNESS_BORDER, 0),
  HARNESS_ACTIVE(Sheet.HARNESS_ACTIVE, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13),
  RUNIC_SHIELD(Sheet.RUNIC_SHIELD, 0),
  /**
   * A frame's number is its position in this list, so inserting or removing an entry shifts every
   * later frame. For example, frame 0 is GENERIC cell 0 and frames 1 to 5 are TUBE_VENT cells 0 to
   * 4. The six-argument slots cut 16 by 16 pieces from bigger sprites: the 32 by 32 ORB_RED,
   * ORB_BLUE and WISP_MOTE cells at offsets 0 or 16 on each axis, and the 16 by 64 harness cells
   * at y 0, 16, 32 and 48. As a result, every frame here is 16 by 16.
   */
  GENERIC(
      slot(Sheet.GENERIC, 0),
      slot(Sheet.TUBE_VENT, 0),
      slot(Sheet.TUBE_VENT, 1),
      slot(Sheet.TUBE_VENT, 2),
      slot(Sheet.TUBE_VENT, 3),
      slot(Sheet.TUBE_VENT, 4),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.GENERIC, 1),
      slot(Sheet.GENERIC, 2),
      slot(Sheet.GENERIC, 3),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.HARNESS_FILL, 0, 0, 0, 16, 16),
      slot(Sheet.HARNESS_BORDER, 0, 0, 0, 16, 16),
      slot(Sheet.CRUCIBLE_BUBBLE, 0),
      slot(Sheet.CRUCIBLE_BUBBLE, 1),
      slot(Sheet.CRUCIBLE_BUBBLE, 2),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.GENERIC, 4),
      slot(Sheet.GENERIC, 5),
      slot(Sheet.GENERIC, 6),
      slot(Sheet.GENERIC, 7),
      slot(Sheet.ESSENTIA_TRAIL, 0),
      slot(Sheet.RUNIC_SHIELD, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.HARNESS_FILL, 0, 0, 16, 16, 16),
      slot(Sheet.HARNESS_BORDER, 0, 0, 16, 16, 16),
      slot(Sheet.HARNESS_ACTIVE, 0),
      slot(Sheet.HARNESS_ACTIVE, 1),
      slot(Sheet.HARNESS_ACTIVE, 2),
      slot(Sheet.HARNESS_ACTIVE, 3),
      slot(Sheet.HARNESS_ACTIVE, 4),
      slot(Sheet.HARNESS_ACTIVE, 5),
      slot(Sheet.HARNESS_ACTIVE, 6),
      slot(Sheet.HARNESS_ACTIVE, 7),
      slot(Sheet.HARNESS_ACTIVE, 8),
      slot(Sheet.HARNESS_ACTIVE, 9),
      slot(Sheet.HARNESS_ACTIVE, 10),
      slot(Sheet.HARNESS_ACTIVE, 11),
      slot(Sheet.HARNESS_ACTIVE, 12),
      slot(Sheet.HARNESS_ACTIVE, 13),
      slot(Sheet.HARNESS_FILL, 0, 0, 32, 16, 16),
      slot(Sheet.HARNESS_BORDER, 0, 0, 32, 16, 16),
      slot(Sheet.ELDRITCH_WISP, 0),
      slot(Sheet.ELDRITCH_WISP, 1),
      slot(Sheet.ELDRITCH_WISP, 2),
      slot(Sheet.ELDRITCH_WISP, 3),
      slot(Sheet.ELDRITCH_WISP, 4),
      slot(Sheet.ELDRITCH_WISP, 5),
      slot(Sheet.ELDRITCH_WISP, 6),
      slot(Sheet.ELDRITCH_WISP, 7),
      slot(Sheet.ELDRITCH_WISP, 8),
      slot(Sheet.ELDRITCH_WISP, 9),
      slot(Sheet.ELDRITCH_WISP, 10),
      slot(Sheet.ELDRITCH_WISP, 11),
      slot(Sheet.ELDRITCH_WISP, 12),
      slot(Sheet.GENERIC, 8),
      slot(Sheet.HARNESS_FILL, 0, 0, 48, 16, 16),
      slot(Sheet.HARNESS_BORDER, 0, 0, 48, 16, 16),
      slot(Sheet.SPARKLE, 0),
      slot(Sheet.SPARKLE, 1),
      slot(Sheet.SPARKLE, 2),
      slot(Sheet.SPARKLE, 3),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 1),
      slot(Sheet.TAINT_SWARM, 2),
      slot(Sheet.TAINT_SWARM, 3),
      slot(Sheet.TAINT_SWARM, 4),
      slot(Sheet.TAINT_SWARM, 5),
      slot(Sheet.TAINT_SWARM, 6),
      slot(Sheet.TAINT_SWARM, 7),
      slot(Sheet.TAINT_SWARM, 8),
      slot(Sheet.PULSE, 0),
      slot(Sheet.PULSE, 1),
      slot(Sheet.PULSE, 2),
      slot(Sheet.PULSE, 3),
      slot(Sheet.PULSE, 4),
      slot(Sheet.PULSE, 5),
      slot(Sheet.PULSE, 6),
      slot(Sheet.PULSE, 7),
      slot(Sheet.PULSE, 8),
      slot(Sheet.PULSE, 9),
      slot(Sheet.PULSE, 10),
      slot(Sheet.PULSE, 11),
      slot(Sheet.PULSE, 12),
      slot(Sheet.PULSE, 13),
      slot(Sheet.PULSE, 14),
      slot(Sheet.PULSE, 15),
      slot(Sheet.SCAN_RUNE, 0),
      slot(Sheet.SCAN_RUNE, 1),
      slot(Sheet.SCAN_RUNE, 2),
      slot(Sheet.SCAN_RUNE, 3),
      slot(Sheet.SCAN_RUNE, 4),
      slot(Sheet.SCAN_RUNE, 5),
      slot(Sheet.SCAN_RUNE, 6),
      slot(Sheet.SCAN_RUNE, 7),
      slot(Sheet.SCAN_RUNE, 8),
      slot(Sheet.SCAN_RUNE, 9),
      slot(Sheet.SCAN_RUNE, 10),
      slot(Sheet.SCAN_RUNE, 11),
      slot(Sheet.SCAN_RUNE, 12),
      slot(Sheet.SCAN_RUNE, 13),
      slot(Sheet.SCAN_RUNE, 14),
      slot(Sheet.SCAN_RUNE, 15),
      slot(Sheet.NODE_JAR_FORMATION, 0),
      slot(Sheet.NODE_JAR_FORMATION, 1),
      slot(Sheet.NODE_JAR_FORMATION, 2),
      slot(Sheet.NODE_JAR_FORMATION, 3),
      slot(Sheet.NODE_JAR_FORMATION, 4),
      slot(Sheet.NODE_JAR_FORMATION, 5),
      slot(Sheet.NODE_JAR_FORMATION, 6),
      slot(Sheet.NODE_JAR_FORMATION, 7),
      slot(Sheet.NODE_JAR_FORMATION, 8),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.ASPECT_ORB, 0),
      slot(Sheet.ASPECT_ORB, 1),
      slot(Sheet.ASPECT_ORB, 2),
      slot(Sheet.ASPECT_ORB, 3),
      slot(Sheet.ASPECT_ORB, 4),
      slot(Sheet.ASPECT_ORB, 5),
      slot(Sheet.ASPECT_ORB, 6),
      slot(Sheet.ASPECT_ORB, 7),
      slot(Sheet.ASPECT_ORB, 8),
      slot(Sheet.ASPECT_ORB, 9),
      slot(Sheet.ASPECT_ORB, 10),
      slot(Sheet.ASPECT_ORB, 11),
      slot(Sheet.ASPECT_ORB, 12),
      slot(Sheet.ASPECT_ORB, 13),
      slot(Sheet.ASPECT_ORB, 14),
      slot(Sheet.ASPECT_ORB, 15),
      slot(Sheet.SLIMY_BUBBLE, 0),
      slot(Sheet.SLIMY_BUBBLE, 1),
      slot(Sheet.SLIMY_BUBBLE, 2),
      slot(Sheet.SLIMY_BUBBLE, 3),
      slot(Sheet.SLIMY_BUBBLE, 4),
      slot(Sheet.SLIMY_BUBBLE, 5),
      slot(Sheet.SLIMY_BUBBLE, 6),
      slot(Sheet.EMBER, 0),
      slot(Sheet.EMBER, 1),
      slot(Sheet.EMBER, 2),
      slot(Sheet.EMBER, 3),
      slot(Sheet.EMBER, 4),
      slot(Sheet.EMBER, 5),
      slot(Sheet.EMBER, 6),
      slot(Sheet.EMBER, 7),
      slot(Sheet.EMBER, 8),
      slot(Sheet.GENERIC_SPARK, 0),
      slot(Sheet.GENERIC_SPARK, 1),
      slot(Sheet.GENERIC_SPARK, 2),
      slot(Sheet.GENERIC_SPARK, 3),
      slot(Sheet.GENERIC_SPARK, 4),
      slot(Sheet.GENERIC_SPARK, 5),
      slot(Sheet.GENERIC_SPARK, 6),
      slot(Sheet.GENERIC_SPARK, 7),
      slot(Sheet.GENERIC_SPARK, 8),
      slot(Sheet.GENERIC, 9),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.GENERIC, 10),
      slot(Sheet.GENERIC, 11),
      slot(Sheet.GENERIC, 12),
      slot(Sheet.GENERIC, 13),
      slot(Sheet.GENERIC, 14),
      slot(Sheet.GENERIC, 15),
      slot(Sheet.GENERIC, 16),
      slot(Sheet.GENERIC, 17),
      slot(Sheet.GENERIC, 18),
      slot(Sheet.GENERIC, 19),
      slot(Sheet.GENERIC, 20),
      slot(Sheet.GENERIC, 21),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.ORB_RED, 0, 0, 0, 16, 16),
      slot(Sheet.ORB_RED, 0, 16, 0, 16, 16),
      slot(Sheet.ORB_RED, 1, 0, 0, 16, 16),
      slot(Sheet.ORB_RED, 1, 16, 0, 16, 16),
      slot(Sheet.ORB_RED, 2, 0, 0, 16, 16),
      slot(Sheet.ORB_RED, 2, 16, 0, 16, 16),
      slot(Sheet.ORB_RED, 3, 0, 0, 16, 16),
      slot(Sheet.ORB_RED, 3, 16, 0, 16, 16),
      slot(Sheet.ORB_RED, 4, 0, 0, 16, 16),
      slot(Sheet.ORB_RED, 4, 16, 0, 16, 16),
      slot(Sheet.ORB_RED, 5, 0, 0, 16, 16),
      slot(Sheet.ORB_RED, 5, 16, 0, 16, 16),
      slot(Sheet.GENERIC, 22),
      slot(Sheet.GENERIC, 23),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.ORB_RED, 0, 0, 16, 16, 16),
      slot(Sheet.ORB_RED, 0, 16, 16, 16, 16),
      slot(Sheet.ORB_RED, 1, 0, 16, 16, 16),
      slot(Sheet.ORB_RED, 1, 16, 16, 16, 16),
      slot(Sheet.ORB_RED, 2, 0, 16, 16, 16),
      slot(Sheet.ORB_RED, 2, 16, 16, 16, 16),
      slot(Sheet.ORB_RED, 3, 0, 16, 16, 16),
      slot(Sheet.ORB_RED, 3, 16, 16, 16, 16),
      slot(Sheet.ORB_RED, 4, 0, 16, 16, 16),
      slot(Sheet.ORB_RED, 4, 16, 16, 16, 16),
      slot(Sheet.ORB_RED, 5, 0, 16, 16, 16),
      slot(Sheet.ORB_RED, 5, 16, 16, 16, 16),
      slot(Sheet.GENERIC, 24),
      slot(Sheet.GENERIC, 25),
      slot(Sheet.WISP_MOTE, 0, 0, 0, 16, 16),
      slot(Sheet.WISP_MOTE, 0, 16, 0, 16, 16),
      slot(Sheet.ORB_BLUE, 0, 0, 0, 16, 16),
      slot(Sheet.ORB_BLUE, 0, 16, 0, 16, 16),
      slot(Sheet.ORB_BLUE, 1, 0, 0, 16, 16),
      slot(Sheet.ORB_BLUE, 1, 16, 0, 16, 16),
      slot(Sheet.ORB_BLUE, 2, 0, 0, 16, 16),
      slot(Sheet.ORB_BLUE, 2, 16, 0, 16, 16),
      slot(Sheet.ORB_BLUE, 3, 0, 0, 16, 16),
      slot(Sheet.ORB_BLUE, 3, 16, 0, 16, 16),
      slot(Sheet.ORB_BLUE, 4, 0, 0, 16, 16),
      slot(Sheet.ORB_BLUE, 4, 16, 0, 16, 16),
      slot(Sheet.ORB_BLUE, 5, 0, 0, 16, 16),
      slot(Sheet.ORB_BLUE, 5, 16, 0, 16, 16),
      slot(Sheet.GENERIC, 26),
      slot(Sheet.GENERIC, 27),
      slot(Sheet.WISP_MOTE, 0, 0, 16, 16, 16),
      slot(Sheet.WISP_MOTE, 0, 16, 16, 16, 16),
      slot(Sheet.ORB_BLUE, 0, 0, 16, 16, 16),
      slot(Sheet.ORB_BLUE, 0, 16, 16, 16, 16),
      slot(Sheet.ORB_BLUE, 1, 0, 16, 16, 16),
      slot(Sheet.ORB_BLUE, 1, 16, 16, 16, 16),
      slot(Sheet.ORB_BLUE, 2, 0, 16, 16, 16),
      slot(Sheet.ORB_BLUE, 2, 16, 16, 16, 16),
      slot(Sheet.ORB_BLUE, 3, 0, 16, 16, 16),
      slot(Sheet.ORB_BLUE, 3, 16, 16, 16, 16),
      slot(Sheet.ORB_BLUE, 4, 0, 16, 16, 16),
      slot(Sheet.ORB_BLUE, 4, 16, 16, 16, 16),
      slot(Sheet.ORB_BLUE, 5, 0, 16, 16, 16),
      slot(Sheet.ORB_BLUE, 5, 16, 16, 16, 16),
      slot(Sheet.TAINT_SWARM, 0),
      slot(Sheet.TAINT_SWARM, 0)),
  SPARKS_0(Sheet.SPARKS_0, 0, 1, 2, 3, 4, 5, 6, 7),
  /**
   * The sheet has seven cells (0 to 6), and cell 6 is listed twice, so this sequence has eight
   * frames, the same count as SPARKS_0 and SPARKS_2.
   */
  SPARKS_1(Sheet.SPARKS_1, 0, 1, 2, 3, 4, 5, 6, 6),
  SPARKS_2(Sheet.SPARKS_2, 0, 1, 2, 3, 4, 5, 6, 7),
  FIREBALL(Sheet.FIREBALL, 0, 1, 2, 3),
  /**
   * 32 frames, one per cell of the sheet in list order, where cell 31 is the entry at (2, 954).
   */
  WISP_BURST(Sheet.WISP_BURST, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
      14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31),
  WARD_HIT(Sheet.WARD_HIT, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15),
  TAINT_DROPLET(Sheet.TAINT_DROPLET, 0, 1, 2),
  /**
   * Identical frames to ASPECT_ORB.
   */
  VIS_SPARKLE(Sheet.ASPECT_ORB, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15);

  /**
   * Indexed by frame number. Each constant above has at least one entry, which width(), height()
   * and padding() rely on when they read element 0.
   */
  private final FrameSlot[] frames;

  /**
   * Builds one whole-sprite slot per index, in the given order. Repeated indices are kept as
   * separate frames, and indices are not checked against the sheet's cell count here, so a bad
   * index only fails later, when an accessor reads sheet.cells or sheet.sprites.
   */
  EffectSequence(Sheet sheet, int... cellIndices) {
    this.frames = new FrameSlot[cellIndices.length];
    for (int index = 0; index < cellIndices.length; index++) {
      this.frames[index] = slot(sheet, cellIndices[index]);
    }
  }

  /**
   * Used only by GENERIC. The varargs array becomes the frame table directly, so its order is the
   * frame order.
   */
  EffectSequence(FrameSlot... frames) {
    this.frames = frames;
  }

  /**
   * The region starts at the cell origin and spans the sheet's sprite size, for example 16 by 16
   * on EMBER or 64 by 64 on WISP_BURST. With that region, localU and localV return the fraction
   * unchanged.
   */
  private static FrameSlot slot(Sheet sheet, int cell) {
    return slot(sheet, cell, 0, 0, sheet.width, sheet.height);
  }

  /**
   * The x and y given here are relative to the cell: x() and y() add them to the cell's position,
   * and localU/localV divide them by the sheet's sprite size.
   */
  private static FrameSlot slot(Sheet sheet, int cell, int x, int y, int width, int height) {
    return new FrameSlot(sheet, cell, x, y, width, height);
  }

  /** A region (x, y, width, height) inside one cell of a sheet. */
  private record FrameSlot(Sheet sheet, int cell, int x, int y, int width, int height) { }

  /**
   * A nested enum is initialized as its own class, so all of its constants, with their textures
   * and sprite names, are fully built the first time an EffectSequence constant refers to Sheet.
   */
  private enum Sheet {
    /**
     * Arguments in order are name, texture path, texture width and height (200 by 440), sprite
     * width and height (16 by 16), padding (2), then the cell table, whose position is the cell
     * index used by FrameSlot.
     */
    CRUCIBLE_BUBBLE("crucible_bubble", "misc/particles", 200, 440, 16, 16, 2,
        cell(178, 114, 20, 20, 2, 2), cell(38, 130, 20, 20, 2, 2),
        cell(2, 142, 20, 20, 2, 2)),
    SLIMY_BUBBLE("slimy_bubble", "misc/particles", 200, 440, 16, 16, 2,
        cell(122, 330, 20, 20, 2, 2), cell(142, 330, 20, 20, 2, 2),
        cell(162, 334, 20, 20, 2, 2), cell(182, 334, 20, 20, 2, 2),
        cell(22, 350, 20, 20, 2, 2), cell(2, 362, 20, 20, 2, 2),
        cell(42, 350, 20, 20, 2, 2)),
    SPARKLE("sparkle", "misc/particles", 200, 440, 16, 16, 2,
        cell(142, 190, 20, 20, 2, 2), cell(162, 194, 20, 20, 2, 2),
        cell(182, 194, 20, 20, 2, 2), cell(22, 210, 20, 20, 2, 2)),
    ELDRITCH_WISP("eldritch_wisp", "effect/eldritch_wisp", 260, 20, 16, 16, 2,
        cell(2, 2, 20, 20, 2, 2), cell(22, 2, 20, 20, 2, 2), cell(42, 2, 20, 20, 2, 2),
        cell(62, 2, 20, 20, 2, 2), cell(82, 2, 20, 20, 2, 2), cell(102, 2, 20, 20, 2, 2),
        cell(122, 2, 20, 20, 2, 2), cell(142, 2, 20, 20, 2, 2), cell(162, 2, 20, 20, 2, 2),
        cell(182, 2, 20, 20, 2, 2), cell(202, 2, 20, 20, 2, 2), cell(222, 2, 20, 20, 2, 2),
        cell(242, 2, 20, 20, 2, 2)),
    HARNESS_ACTIVE("harness_active", "effect/harness_active", 280, 20, 16, 16, 2,
        cell(2, 2, 20, 20, 2, 2), cell(22, 2, 20, 20, 2, 2), cell(42, 2, 20, 20, 2, 2),
        cell(62, 2, 20, 20, 2, 2), cell(82, 2, 20, 20, 2, 2), cell(102, 2, 20, 20, 2, 2),
        cell(122, 2, 20, 20, 2, 2), cell(142, 2, 20, 20, 2, 2), cell(162, 2, 20, 20, 2, 2),
        cell(182, 2, 20, 20, 2, 2), cell(202, 2, 20, 20, 2, 2), cell(222, 2, 20, 20, 2, 2),
        cell(242, 2, 20, 20, 2, 2), cell(262, 2, 20, 20, 2, 2)),
    /**
     * A 32 by 32 sprite inside a 36 by 36 cell. GENERIC uses its four 16 by 16 quarters instead of
     * the whole sprite.
     */
    WISP_MOTE("wisp_mote", "misc/particles", 200, 440, 32, 32, 2,
        cell(114, 38, 36, 36, 2, 2)),
    SCAN_RUNE("scan_rune", "effect/scan_rune", 320, 20, 16, 16, 2,
        cell(2, 2, 20, 20, 2, 2), cell(22, 2, 20, 20, 2, 2), cell(42, 2, 20, 20, 2, 2),
        cell(62, 2, 20, 20, 2, 2), cell(82, 2, 20, 20, 2, 2), cell(102, 2, 20, 20, 2, 2),
        cell(122, 2, 20, 20, 2, 2), cell(142, 2, 20, 20, 2, 2), cell(162, 2, 20, 20, 2, 2),
        cell(182, 2, 20, 20, 2, 2), cell(202, 2, 20, 20, 2, 2), cell(222, 2, 20, 20, 2, 2),
        cell(242, 2, 20, 20, 2, 2), cell(262, 2, 20, 20, 2, 2), cell(282, 2, 20, 20, 2, 2),
        cell(302, 2, 20, 20, 2, 2)),
    NODE_JAR_FORMATION("node_jar_formation", "misc/particles", 200, 440, 16, 16, 2,
        cell(2, 302, 20, 20, 2, 2), cell(42, 290, 20, 20, 2, 2),
        cell(62, 290, 20, 20, 2, 2), cell(82, 290, 20, 20, 2, 2),
        cell(102, 290, 20, 20, 2, 2), cell(122, 290, 20, 20, 2, 2),
        cell(142, 290, 20, 20, 2, 2), cell(162, 294, 20, 20, 2, 2),
        cell(182, 294, 20, 20, 2, 2)),
    GENERIC_SPARK("generic_spark", "misc/particles", 200, 440, 16, 16, 2,
        cell(42, 370, 20, 20, 2, 2), cell(62, 370, 20, 20, 2, 2),
        cell(82, 370, 20, 20, 2, 2), cell(102, 370, 20, 20, 2, 2),
        cell(122, 370, 20, 20, 2, 2), cell(142, 370, 20, 20, 2, 2),
        cell(162, 374, 20, 20, 2, 2), cell(182, 374, 20, 20, 2, 2),
        cell(22, 390, 20, 20, 2, 2)),
    TAINT_SWARM("taint_swarm", "effect/taint_swarm", 180, 20, 16, 16, 2,
        cell(2, 2, 20, 20, 2, 2), cell(22, 2, 20, 20, 2, 2), cell(42, 2, 20, 20, 2, 2),
        cell(62, 2, 20, 20, 2, 2), cell(82, 2, 20, 20, 2, 2), cell(102, 2, 20, 20, 2, 2),
        cell(122, 2, 20, 20, 2, 2), cell(142, 2, 20, 20, 2, 2), cell(162, 2, 20, 20, 2, 2)),
    TUBE_VENT("tube_vent", "misc/particles", 200, 440, 16, 16, 2,
        cell(182, 94, 20, 20, 2, 2), cell(38, 110, 20, 20, 2, 2),
        cell(58, 110, 20, 20, 2, 2), cell(78, 110, 20, 20, 2, 2),
        cell(98, 110, 20, 20, 2, 2)),
    ESSENTIA_TRAIL("essentia_trail", "misc/particles", 200, 440, 16, 16, 2,
        cell(138, 130, 20, 20, 2, 2)),
    PULSE("pulse", "effect/pulse", 320, 20, 16, 16, 2,
        cell(2, 2, 20, 20, 2, 2), cell(22, 2, 20, 20, 2, 2), cell(42, 2, 20, 20, 2, 2),
        cell(62, 2, 20, 20, 2, 2), cell(82, 2, 20, 20, 2, 2), cell(102, 2, 20, 20, 2, 2),
        cell(122, 2, 20, 20, 2, 2), cell(142, 2, 20, 20, 2, 2), cell(162, 2, 20, 20, 2, 2),
        cell(182, 2, 20, 20, 2, 2), cell(202, 2, 20, 20, 2, 2), cell(222, 2, 20, 20, 2, 2),
        cell(242, 2, 20, 20, 2, 2), cell(262, 2, 20, 20, 2, 2), cell(282, 2, 20, 20, 2, 2),
        cell(302, 2, 20, 20, 2, 2)),
    ASPECT_ORB("aspect_orb", "effect/aspect_orb", 320, 20, 16, 16, 2,
        cell(2, 2, 20, 20, 2, 2), cell(22, 2, 20, 20, 2, 2), cell(42, 2, 20, 20, 2, 2),
        cell(62, 2, 20, 20, 2, 2), cell(82, 2, 20, 20, 2, 2), cell(102, 2, 20, 20, 2, 2),
        cell(122, 2, 20, 20, 2, 2), cell(142, 2, 20, 20, 2, 2), cell(162, 2, 20, 20, 2, 2),
        cell(182, 2, 20, 20, 2, 2), cell(202, 2, 20, 20, 2, 2), cell(222, 2, 20, 20, 2, 2),
        cell(242, 2, 20, 20, 2, 2), cell(262, 2, 20, 20, 2, 2), cell(282, 2, 20, 20, 2, 2),
        cell(302, 2, 20, 20, 2, 2)),
    ORB_RED("orb_red", "effect/orb_red", 216, 36, 32, 32, 2,
        cell(2, 2, 36, 36, 2, 2), cell(38, 2, 36, 36, 2, 2),
        cell(74, 2, 36, 36, 2, 2),
        cell(110, 2, 36, 36, 2, 2), cell(146, 2, 36, 36, 2, 2),
        cell(182, 2, 36, 36, 2, 2)),
    ORB_BLUE("orb_blue", "effect/orb_blue", 216, 36, 32, 32, 2,
        cell(2, 2, 36, 36, 2, 2), cell(38, 2, 36, 36, 2, 2),
        cell(74, 2, 36, 36, 2, 2),
        cell(110, 2, 36, 36, 2, 2), cell(146, 2, 36, 36, 2, 2),
        cell(182, 2, 36, 36, 2, 2)),
    EMBER("ember", "effect/ember", 180, 20, 16, 16, 2,
        cell(2, 2, 20, 20, 2, 2), cell(22, 2, 20, 20, 2, 2), cell(42, 2, 20, 20, 2, 2),
        cell(62, 2, 20, 20, 2, 2), cell(82, 2, 20, 20, 2, 2), cell(102, 2, 20, 20, 2, 2),
        cell(122, 2, 20, 20, 2, 2), cell(142, 2, 20, 20, 2, 2), cell(162, 2, 20, 20, 2, 2)),
    /**
     * A tall 16 by 64 sprite in a 20 by 68 cell. GENERIC slices it into four 16 by 16 frames at y
     * 0, 16, 32 and 48, and does the same for HARNESS_BORDER.
     */
    HARNESS_FILL("harness_fill", "misc/particles", 200, 440, 16, 64, 2,
        cell(2, 2, 20, 68, 2, 2)),
    HARNESS_BORDER("harness_border", "misc/particles", 200, 440, 16, 64, 2,
        cell(22, 2, 20, 68, 2, 2)),
    RUNIC_SHIELD("runic_shield", "effect/runic_shield", 20, 20, 16, 16, 2,
        cell(2, 2, 20, 20, 2, 2)),
    GENERIC("generic", "misc/particles", 200, 440, 16, 16, 2,
        cell(182, 74, 20, 20, 2, 2),
        cell(118, 110, 20, 20, 2, 2),
        cell(138, 110, 20, 20, 2, 2),
        cell(158, 110, 20, 20, 2, 2),
        cell(58, 130, 20, 20, 2, 2),
        cell(78, 130, 20, 20, 2, 2),
        cell(98, 130, 20, 20, 2, 2),
        cell(118, 130, 20, 20, 2, 2),
        cell(122, 190, 20, 20, 2, 2),
        cell(2, 402, 20, 20, 2, 2),
        cell(42, 390, 20, 20, 2, 2),
        cell(62, 390, 20, 20, 2, 2),
        cell(82, 390, 20, 20, 2, 2),
        cell(102, 390, 20, 20, 2, 2),
        cell(122, 390, 20, 20, 2, 2),
        cell(142, 390, 20, 20, 2, 2),
        cell(162, 394, 20, 20, 2, 2),
        cell(182, 394, 20, 20, 2, 2),
        cell(22, 410, 20, 20, 2, 2),
        cell(2, 422, 20, 20, 2, 2),
        cell(42, 410, 20, 20, 2, 2),
        cell(62, 410, 20, 20, 2, 2),
        cell(82, 410, 20, 20, 2, 2),
        cell(102, 410, 20, 20, 2, 2),
        cell(122, 410, 20, 20, 2, 2),
        cell(142, 410, 20, 20, 2, 2),
        cell(162, 414, 20, 20, 2, 2),
        cell(182, 414, 20, 20, 2, 2)),
    SPARKS_0("sparks_0", "misc/particles_secondary", 208, 584, 64, 64, 2,
        cell(2, 2, 68, 68, 2, 2), cell(70, 2, 68, 68, 2, 2),
        cell(138, 2, 68, 68, 2, 2), cell(2, 70, 68, 68, 2, 2),
        cell(70, 70, 68, 68, 2, 2), cell(138, 70, 68, 68, 2, 2),
        cell(2, 138, 68, 68, 2, 2), cell(70, 138, 68, 68, 2, 2)),
    SPARKS_1("sparks_1", "misc/particles_secondary", 208, 584, 64, 64, 2,
        cell(138, 138, 68, 68, 2, 2), cell(2, 206, 68, 68, 2, 2),
        cell(70, 206, 68, 68, 2, 2), cell(138, 206, 68, 68, 2, 2),
        cell(2, 274, 68, 68, 2, 2), cell(70, 274, 68, 68, 2, 2),
        cell(138, 274, 68, 68, 2, 2)),
    SPARKS_2("sparks_2", "misc/particles_secondary", 208, 584, 64, 64, 2,
        cell(2, 342, 68, 68, 2, 2), cell(70, 342, 68, 68, 2, 2),
        cell(138, 342, 68, 68, 2, 2), cell(2, 410, 68, 68, 2, 2),
        cell(70, 410, 68, 68, 2, 2), cell(138, 410, 68, 68, 2, 2),
        cell(2, 478, 68, 68, 2, 2), cell(70, 478, 68, 68, 2, 2)),
    FIREBALL(
        "fireball", "effect/fireball", 144, 36, 32, 32, 2,
        cell(2, 2, 36, 36, 2, 2), cell(38, 2, 36, 36, 2, 2),
        cell(74, 2, 36, 36, 2, 2), cell(110, 2, 36, 36, 2, 2)),
    /**
     * Sprite names follow the order of this list, not the layout on the texture, so the last
     * entry, at (2, 954), is named 031 even though it lies left of the entry named 000.
     */
    WISP_BURST("wisp_burst", "misc/nodes", 1088, 1088, 64, 64, 2,
        cell(70, 954, 68, 68, 2, 2), cell(138, 954, 68, 68, 2, 2),
        cell(206, 954, 68, 68, 2, 2), cell(274, 954, 68, 68, 2, 2),
        cell(342, 954, 68, 68, 2, 2), cell(410, 954, 68, 68, 2, 2),
        cell(478, 954, 68, 68, 2, 2), cell(546, 954, 68, 68, 2, 2),
        cell(614, 954, 68, 68, 2, 2), cell(682, 954, 68, 68, 2, 2),
        cell(750, 954, 68, 68, 2, 2), cell(818, 954, 68, 68, 2, 2),
        cell(886, 954, 68, 68, 2, 2), cell(954, 954, 68, 68, 2, 2),
        cell(1022, 954, 68, 68, 2, 2), cell(2, 1022, 68, 68, 2, 2),
        cell(70, 1022, 68, 68, 2, 2), cell(138, 1022, 68, 68, 2, 2),
        cell(206, 1022, 68, 68, 2, 2), cell(274, 1022, 68, 68, 2, 2),
        cell(342, 1022, 68, 68, 2, 2), cell(410, 1022, 68, 68, 2, 2),
        cell(478, 1022, 68, 68, 2, 2), cell(546, 1022, 68, 68, 2, 2),
        cell(614, 1022, 68, 68, 2, 2), cell(682, 1022, 68, 68, 2, 2),
        cell(750, 1022, 68, 68, 2, 2), cell(818, 1022, 68, 68, 2, 2),
        cell(886, 1022, 68, 68, 2, 2), cell(954, 1022, 68, 68, 2, 2),
        cell(1022, 1022, 68, 68, 2, 2), cell(2, 954, 68, 68, 2, 2)),
    WARD_HIT(
        "ward_hit", "effect/ward_hit", 2112, 132,
        128, 128, 2,
        cell(2, 2, 132, 132, 2, 2), cell(134, 2, 132, 132, 2, 2),
        cell(266, 2, 132, 132, 2, 2), cell(398, 2, 132, 132, 2, 2),
        cell(530, 2, 132, 132, 2, 2), cell(662, 2, 132, 132, 2, 2),
        cell(794, 2, 132, 132, 2, 2), cell(926, 2, 132, 132, 2, 2),
        cell(1058, 2, 132, 132, 2, 2), cell(1190, 2, 132, 132, 2, 2),
        cell(1322, 2, 132, 132, 2, 2), cell(1454, 2, 132, 132, 2, 2),
        cell(1586, 2, 132, 132, 2, 2), cell(1718, 2, 132, 132, 2, 2),
        cell(1850, 2, 132, 132, 2, 2), cell(1982, 2, 132, 132, 2, 2)),
    /**
     * The first cell is 10 wide with a sprite offset of 0, unlike the 12-wide cells with offset 2
     * after it, so per-cell lookups can differ within this sheet.
     */
    TAINT_DROPLET("taint_droplet", "particle/taint_droplet_frame_atlas", 128, 128, 8, 8, 2,
        cell(0, 56, 10, 12, 0, 2), cell(8, 56, 12, 12, 2, 2),
        cell(16, 56, 12, 12, 2, 2));

    /**
     * Sprite width in pixels. It is the default region width in slot(sheet, cell) and the divisor
     * in localU.
     */
    private final int width;
    private final int height;
    /**
     * Size of the whole texture image, used as the divisor in u() and v(). It is 200 by 440 for
     * every sheet on misc/particles.
     */
    private final int textureWidth;
    private final int textureHeight;
    /**
     * Only read back through padding(). Every sheet declared here passes 2.
     */
    private final int padding;
    private final ResourceLocation texture;
    /**
     * Parallel to cells: the entry at index i names the sprite for cell i.
     */
    private final ResourceLocation[] sprites;
    /**
     * Indexed by FrameSlot.cell. Its length sets how many cell indices are valid for this sheet.
     */
    private final Cell[] cells;

    /**
     * The parameter order (texture size first, then sprite size) differs from the field order, so
     * the assignments below have to be matched by name, not by position.
     */
    Sheet(String name, String texturePath, int textureWidth, int textureHeight,
        int width, int height, int padding, Cell... cells) {
      this.width = width;
      this.height = height;
      this.padding = padding;
      this.textureWidth = textureWidth;
      this.textureHeight = textureHeight;
      this.cells = cells;
      // For example, the path "misc/particles" becomes thaumcraft:textures/misc/particles.png.
      // Sheets sharing a path therefore point at the same texture.
      this.texture = id("textures/" + texturePath + ".png");
      this.sprites = new ResourceLocation[cells.length];
      for (int index = 0; index < cells.length; index++) {
        // The index is zero-padded to three digits using Locale.ROOT so the digits stay ASCII
        // under any default locale. For example, SPARKLE cell 3 becomes
        // thaumcraft:effect/sparkle/003.
        this.sprites[index] = id("effect/" + name + "/" + String.format(Locale.ROOT, "%03d", index));
      }
    }
  }

  /**
   * x and y give where the cell starts on the texture, in pixels. spriteWidth and spriteHeight
   * give its extent, and spriteX and spriteY an inner offset. Most cells are the sprite size plus
   * twice the padding with an offset equal to the padding, for example 16 + 2 * 2 = 20 with offset
   * 2, or 64 + 4 = 68 on the harness sheets.
   */
  private record Cell(int x, int y, int spriteWidth, int spriteHeight,
      int spriteX, int spriteY) { }

  /**
   * Shorthand that keeps the cell tables above compact. It takes the same argument order as the
   * record.
   */
  private static Cell cell(int x, int y, int spriteWidth, int spriteHeight,
      int spriteX, int spriteY) {
    return new Cell(x, y, spriteWidth, spriteHeight, spriteX, spriteY);
  }

  /**
   * tryBuild returns null when the path holds characters a resource location does not allow.
   * requireNonNull turns that into a NullPointerException while the sheets are being built,
   * instead of storing a null texture or sprite name.
   */
  private static ResourceLocation id(String path) {
    return Objects.requireNonNull(ResourceLocation.tryBuild("thaumcraft", path));
  }

  /**
   * The number of playable frames, counting repeats, for example 8 for SPARKS_1.
   */
  public int frames() { return this.frames.length; }

  /**
   * Reads only frame 0. Each non-GENERIC sequence uses one sheet with whole-sprite slots, and
   * every GENERIC slot is 16 by 16, so this matches the region width of every frame.
   */
  public int width() { return this.frames[0].width; }

  public int height() { return this.frames[0].height; }

  /**
   * Taken from frame 0's sheet, even in GENERIC where frames come from several sheets.
   */
  public int padding() { return this.frames[0].sheet.padding; }

  /**
   * Resolved per frame because GENERIC changes texture between frames: frame 0 is on
   * misc/particles, while frame 6 is on effect/taint_swarm.
   */
  public ResourceLocation texture(int frame) { return this.frames[frame].sheet.texture; }

  /**
   * The sheet's full sprite width, not the slot's region width. A GENERIC slice of ORB_RED returns
   * 32 here while its region is only 16 wide.
   */
  public int spriteWidth(int frame) { return this.frames[frame].sheet.width; }

  public int spriteHeight(int frame) { return this.frames[frame].sheet.height; }

  /**
   * The cell's own extent, including its padding, for example 20 for a 16-pixel sprite, or 10 for
   * TAINT_DROPLET cell 0.
   */
  public int spriteTextureWidth(int frame) {
    return this.frames[frame].sheet.cells[this.frames[frame].cell].spriteWidth;
  }

  public int spriteTextureHeight(int frame) {
    return this.frames[frame].sheet.cells[this.frames[frame].cell].spriteHeight;
  }

  /**
   * The cell's inner offset, which is 2 for most cells and 0 for TAINT_DROPLET cell 0.
   */
  public int spriteX(int frame) {
    return this.frames[frame].sheet.cells[this.frames[frame].cell].spriteX;
  }

  public int spriteY(int frame) {
    return this.frames[frame].sheet.cells[this.frames[frame].cell].spriteY;
  }

  /**
   * Maps a fraction across the slot's region into a fraction of the whole sprite. For a GENERIC
   * ORB_RED slice at x 16 with width 16, fraction 0 gives 16 / 32 = 0.5 and fraction 1 gives 32 /
   * 32 = 1.0. For a whole-sprite slot, it returns the fraction itself.
   */
  public float localU(int frame, float fraction) {
    FrameSlot slot = this.frames[frame];
    return (slot.x + fraction * slot.width) / slot.sheet.width;
  }

  /**
   * Same as localU on the vertical axis. A harness slice at y 32 with height 16 gives 32 / 64 =
   * 0.5 at fraction 0 and 48 / 64 = 0.75 at fraction 1.
   */
  public float localV(int frame, float fraction) {
    FrameSlot slot = this.frames[frame];
    return (slot.y + fraction * slot.height) / slot.sheet.height;
  }

  /**
   * The name depends only on the sheet and cell, so every slice of one cell shares a sprite: the
   * four GENERIC slices of ORB_RED cell 0 all return thaumcraft:effect/orb_red/000.
   */
  public ResourceLocation sprite(int frame) {
    FrameSlot slot = this.frames[frame];
    return slot.sheet.sprites[slot.cell];
  }

  /**
   * Texture pixel column of the region's left edge. For ORB_RED cell 1 (x 38) with a slot offset
   * of 16, the result is 38 + 16 = 54. The cell's spriteX is not added here.
   */
  public int x(int frame) {
    FrameSlot slot = this.frames[frame];
    return slot.sheet.cells[slot.cell].x + slot.x;
  }

  /**
   * Texture pixel row of the region's top edge. For HARNESS_FILL cell 0 (y 2) with a slot offset
   * of 32, the result is 34.
   */
  public int y(int frame) {
    return this.frames[frame].sheet.cells[this.frames[frame].cell].y + this.frames[frame].y;
  }

  /**
   * Size of the whole texture the frame sits on, for example 216 for ORB_RED or 200 for any
   * misc/particles sheet.
   */
  public int textureWidth(int frame) {
    return this.frames[frame].sheet.textureWidth;
  }

  public int textureHeight(int frame) {
    return this.frames[frame].sheet.textureHeight;
  }

  /**
   * Converts the region's pixel span into a U coordinate on the whole texture, unlike localU,
   * which works within the sprite. For the ORB_RED cell 1 slice above, fraction 0 gives 54 / 216 =
   * 0.25 and fraction 1 gives (54 + 16) / 216, about 0.324.
   */
  public float u(int frame, float fraction) {
    return (this.x(frame) + fraction * this.frames[frame].width) / this.textureWidth(frame);
  }

  /**
   * Vertical counterpart of u(). For the HARNESS_FILL slice at row 34 on a 440-high texture,
   * fraction 0 gives 34 / 440, about 0.077, and fraction 1 gives 50 / 440, about 0.114.
   */
  public float v(int frame, float fraction) {
    return (this.y(frame) + fraction * this.frames[frame].height) / this.textureHeight(frame);
  }
}
