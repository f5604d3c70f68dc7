/*
 * Immutable serializable triple of capacity, min and max, with value equality and a readable
 * toString. The one-argument constructor sets only capacity and takes min 0 and max
 * Integer.MAX_VALUE. The bitmask constructor applies the same defaults to absent fields.
 */
package app.model2;

import app.drawing.BitmapDrawer;

import serial.SerialModel;

import serialcheck.FieldChecks;

@SerialModel
public final class PreCreationModel {
    public static final PreCreationModelCompanion Companion = new PreCreationModelCompanion();
    public final int capacity;
    public final int max;
    public final int min;

    public PreCreationModel(int capacity) {
        this.capacity = capacity;
        this.min = 0;
        this.max = Integer.MAX_VALUE;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreCreationModel)) {
            return false;
        }
        PreCreationModel preCreationModel = (PreCreationModel) obj;
        if (this.capacity != preCreationModel.capacity) {
            return false;
        }
        if (this.min != preCreationModel.min) {
            return false;
        }
        if (this.max != preCreationModel.max) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combine with int overflow. For example, capacity 10, min 0 and
        // max Integer.MAX_VALUE give 9610 + 2147483647, which wraps to -2147474039.
        return (((this.capacity * 31) + this.min) * 31) + this.max;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PreCreationModel(capacity=");
        sb.append(this.capacity);
        sb.append(", min=");
        sb.append(this.min);
        sb.append(", max=");
        return BitmapDrawer.appendAndClose(sb, this.max, ')');
    }

    /**
     * Bit 1 of i marks capacity as present and is required; bits 2 and 4 mark min and max, which
     * otherwise take their defaults. For example, i = 5 sets capacity and max and leaves min at 0.
     * i = 6 lacks bit 1, so failMissing is called with the descriptor and throw null ends
     * construction.
     */
    public PreCreationModel(int i, int capacity, int min, int max) {
        if (1 != (i & 1)) {
            FieldChecks.failMissing(i, 1, PreCreationModelSerializer.descriptor);
            throw null;
        }
        this.capacity = capacity;
        if ((i & 2) == 0) {
            this.min = 0;
        } else {
            this.min = min;
        }
        if ((i & 4) == 0) {
            this.max = Integer.MAX_VALUE;
        } else {
            this.max = max;
        }
    }
}
