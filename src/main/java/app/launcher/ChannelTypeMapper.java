/*
 * Tells protobuf which integer channel-type values are known. Inputs 0 through 4 map to nonzero
 * codes and count as in range; every other value maps to 0 and is rejected.
 */
package app.launcher;

import com.google.protobuf.Internal;

public final class ChannelTypeMapper implements Internal.EnumVerifier {
    public static final ChannelTypeMapper INSTANCE = new ChannelTypeMapper();

    @Override
    public final boolean isInRange(int channelType) {
        int expectedType;
        switch (channelType) {
            case 0:
                expectedType = 1;
                break;
            case 1:
                expectedType = 2;
                break;
            case 2:
                expectedType = 3;
                break;
            case 3:
                expectedType = 4;
                break;
            case 4:
                expectedType = 5;
                break;
            default:
                expectedType = 0;
                break;
        }
        // For example, 3 maps to 4 and returns true; -1 or 5 falls to the default of 0 and returns
        // false.
        return expectedType != 0;
    }
}
