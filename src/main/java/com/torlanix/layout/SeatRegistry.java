/*
 * Holds a SparseArray that maps integer keys to SeatPosition values. SeatPosition converts between
 * its four constants (left, center, right and no seat) and the integers 0, 1, 2 and -99.
 */
package com.torlanix.layout;

import android.util.SparseArray;

public final class SeatRegistry {
    public final SparseArray<SeatPosition> seats = new SparseArray();

    public enum SeatPosition {
        ThreeLeft(0),
        ThreeCenter(1),
        ThreeRight(2),
        ThreeNoSeat(-99);

        int mSeatEnum;

        SeatPosition(int seat) {
            this.mSeatEnum = seat;
        }

        static final int LEFT = 0;
        static final int CENTER = 1;
        static final int RIGHT = 2;
        static final int NON = -99;

        /**
         * Every value other than 0, 1 and 2 maps to ThreeNoSeat, so from(5) and from(-99) both
         * return it. toInt then gives -99, so only 0, 1, 2 and -99 survive a round trip unchanged.
         */
        public static SeatPosition from(int val) {
            switch (val) {
                case LEFT:
                    return ThreeLeft;
                case CENTER:
                    return ThreeCenter;
                case RIGHT:
                    return ThreeRight;
                default:
                    return ThreeNoSeat;
            }
        }

        public int toInt() {
            return this.mSeatEnum;
        }
    }
}
