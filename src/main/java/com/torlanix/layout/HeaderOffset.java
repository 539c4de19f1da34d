package com.torlanix.layout;

/**
 * The bundle list's header offset helper, which its item decoration (app.bundle.ItemSpacingDecoration)
 * creates beside the grid's {@link SeatRegistry}; the decoration reads nothing from it.
 */
public final class HeaderOffset {
}
