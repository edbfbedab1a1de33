/*
 * One controller that serves five work constraints, picked by constraintType. b checks whether a
 * work spec asks for the constraint, c returns a fixed integer for each type, and d decides from a
 * tracked value whether the constraint is currently unmet. Types 0, 1 and any other value read
 * Boolean values, while types 2 and 3 read NetworkState.
 */
package unnamed;

import androidx.work.NetworkType;

public final class ConstraintTypeController extends androidx.work.impl.constraints.controllers.a {

    /**
     * 0 means charging, 1 battery not low, 2 connected network, 3 unmetered network, and any other
     * value storage not low, as the checks in b show.
     */
    public final byte constraintType;

    public ConstraintTypeController(ConstraintTracker tracker, byte constraintType) {
        super(tracker);
        this.constraintType = constraintType;
    }

    @Override
    public final boolean b(WorkSpec workSpec) {
        boolean result;
        byte flag;
        booleanFlag: {
            storageFlag: {
                boolean connected = false;
                boolean unmetered = false;
                flag = this.constraintType;
                if (flag != 0) {
                    if (flag != 1) {
                        if (flag != 2) {
                            if (flag == 3) {
                                if (workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED) {
                                    unmetered = true;
                                }

                                return unmetered;
                            }
                            // Any type above 3 falls through to the storage check.
                            break storageFlag;
                        }

                        result = connected;
                        if (workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED) {
                            result = true;
                        }

                        return result;
                    }

                    flag = workSpec.constraints.requiresBatteryNotLow ? (byte)1 : 0;
                    break booleanFlag;
                }

                flag = workSpec.constraints.requiresCharging ? (byte)1 : 0;
                break booleanFlag;
            }

            flag = workSpec.constraints.requiresStorageNotLow ? (byte)1 : 0;
        }

        if (flag != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int c() {
        byte type = this.constraintType;
        if (type != 0) {
            if (type != 1) {
                if (type == 2 || type == 3) {
                    return 7;
                }

                return 9;
            }

            return 5;
        }

        return 6;
    }

    @Override
    public final boolean d(Object value) {
        boolean result = false;
        byte type = this.constraintType;
        byte flag;
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    NetworkState state = (NetworkState)value;
                    // E.g. a connected, validated network gives false, roaming or not; losing either
                    // of these gives true.
                    if (!state.connected || !state.validated) {
                        result = true;
                    }

                    return result;
                }

                if (type == 3) {
                    NetworkState state = (NetworkState)value;
                    // An unmetered requirement fails on no connection, a metered link or roaming;
                    // validation is not checked here.
                    if (!state.connected || state.metered || state.roaming) {
                        result = true;
                    }

                    return result;
                }

                flag = (Boolean)value ? (byte)1 : 0;
            } else {
                flag = (Boolean)value ? (byte)1 : 0;
            }
        } else {
            flag = (Boolean)value ? (byte)1 : 0;
        }

        // boolean constraints are unsatisfied when the reported value is false
        byte current;
        negate: {
            if (flag != 0) {
                current = (byte)1;
            } else {
                current = 0;
            }

            // E.g. a value of true gives current 1, which matches, so flag becomes 0 and d returns
            // false.
            flag = (byte)1;
            if (current != flag) {
                break negate;
            }

            flag = 0;
        }

        if (flag != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
