package dialogs;

import com.fongmi.android.tv.bean.Device;

/**
 * The casting device picker; what a chosen device does comes with the casting issue.
 */
public abstract class DeviceDialog extends f0.n_2 {

    public abstract void onDeviceClick(Device device);
}
