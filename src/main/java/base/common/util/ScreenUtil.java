package base.common.util;

import app.util.DeviceUtil;

/**
 * Screen size of the device (getScreenInches and the other names of it). Screens below 7 inches
 * keep portrait orientation.
 */
public class ScreenUtil extends DeviceUtil {
}
