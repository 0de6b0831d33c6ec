/*
 * Shows the UPnP media renderers found on the network and casts a url to the one tapped. One
 * process-wide UpnpService is created lazily by upnp(). On creation a background task registers a
 * registry listener, fills the list and starts a MediaRenderer search, and every device added or
 * removed refreshes the list. A tap runs SetAVTransportURI and then Play off the main thread,
 * reports the result with util.Logger.show and closes the dialog. onDestroy detaches the listener.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tv.mapper.StreamMapper;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.Device;
import com.fongmi.android.tv.ui.adapter.ItemAdapter;
import com.fongmi.android.tv.utils.TaskUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.controlpoint.ActionCallback;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.header.UDADeviceTypeHeader;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.model.types.UDN;
import org.jupnp.registry.DefaultRegistryListener;
import org.jupnp.registry.Registry;

import playback.UpnpConfiguration;

/**
 * The casting dialog: lists the DLNA renderers the app's UPnP service finds; a tap on one sends
 * it the url playing (AVTransport SetAVTransportURI, then Play).
 */
public class DeviceDialog extends DialogFragment {

    /**
     * Renderers are recognized by offering this service, version 1. The listing and the tap both
     * look it up.
     */
    private static final UDAServiceType AV_TRANSPORT = new UDAServiceType("AVTransport", 1);
    /** The app's UPnP control point, started on first use. */
    public static UpnpService upnp;
    public final ItemAdapter adapter = new ItemAdapter(this, 11);
    /**
     * The UPnP library calls these, not necessarily on the main thread. That is why refresh hands
     * the new list to App.post before the adapter is touched.
     */
    private final DefaultRegistryListener listener = new DefaultRegistryListener() {
        @Override
        public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
            refresh();
        }

        @Override
        public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
            refresh();
        }
    };

    /**
     * Keeps the url in the fragment arguments, which survive recreation. onDeviceClick reads it
     * back with requireArguments.
     */
    public static DeviceDialog create(String url) {
        DeviceDialog dialog = new DeviceDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Synchronized so that concurrent first callers share one service, and startup runs only once,
     * right after construction.
     */
    public static synchronized UpnpService upnp() {
        if (upnp == null) {
            upnp = new UpnpServiceImpl(new UpnpConfiguration());
            upnp.startup();
        }
        return upnp;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // All UPnP work stays off the main thread. Calling refresh directly lists devices already
        // in the registry before any answer to the new search arrives.
        TaskUtil.execute(() -> {
            upnp().getRegistry().addListener(listener);
            refresh();
            // Answers to this search come back through remoteDeviceAdded and so refresh the list.
            upnp().getControlPoint().search(new UDADeviceTypeHeader(new UDADeviceType("MediaRenderer")));
        });
        return new AlertDialog.Builder(requireContext()).setTitle("投屏").setView(list).create();
    }

    @Override
    public void onDestroy() {
        // Reads the field, not upnp(), so that closing never starts the service. Only the listener
        // is removed; the shared service keeps running for later dialogs.
        if (upnp != null) upnp.getRegistry().removeListener(listener);
        super.onDestroy();
    }

    /** Lists the renderers known now. */
    private void refresh() {
        // Keeps only remote devices offering AV_TRANSPORT, then maps each one through the two
        // StreamMapper steps into Device items for the adapter.
        List<Device> devices = (List<Device>) upnp().getRegistry().getDevices(AV_TRANSPORT).stream().filter(RemoteDevice.class::isInstance)
                .map(new StreamMapper(4)).map(new StreamMapper(3)).collect(Collectors.toList());
        App.post(() -> adapter.setItems(devices));
    }

    /** Sends the url to the renderer and starts it playing; the outcome is shown as a toast. */
    public void onDeviceClick(Device device) {
        // Read on the main thread while the fragment is still attached. The task then captures
        // only the url string and the device.
        String url = requireArguments().getString("url");
        TaskUtil.execute(() -> {
            String error;
            // The renderer is looked up again by its UDN. If it has left the registry since the
            // list was shown, or lacks AVTransport, the unavailable-device message is used.
            RemoteDevice remote = upnp().getRegistry().getRemoteDevice(new UDN(device.uuid), true);
            Service service = remote == null ? null : remote.findService(AV_TRANSPORT);
            if (service == null) error = "设备不可用";
            else {
                error = send(service, "SetAVTransportURI", "CurrentURI", url, "CurrentURIMetaData", "");
                // Play is sent only after setting the uri succeeded, so the text reports the first
                // failing action's message.
                if (error == null) error = send(service, "Play", "Speed", "1");
            }
            String text = error == null ? "已投屏到 " + device.name : "投屏失败：" + error;
            App.post(() -> util.Logger.show(text));
        });
        // Closes at once without waiting for the task. Allowing state loss keeps this from
        // throwing when the host's state is already saved.
        dismissAllowingStateLoss();
    }

    /** Runs the action on instance 0 with the arguments given as name, value pairs; the failure's message, or null. */
    private static String send(Service service, String action, String... args) {
        // args must come in name, value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // in the loop. For example, Play sends InstanceID 0 and Speed 1.
        ActionInvocation invocation = new ActionInvocation(service.getAction(action));
        invocation.setInput("InstanceID", "0");
        for (int i = 0; i < args.length; i += 2) invocation.setInput(args[i], args[i + 1]);
        // run() executes the action synchronously on this thread. On error it leaves the failure
        // on the invocation, which is read just after.
        new ActionCallback.Default(invocation, upnp().getControlPoint()).run();
        return invocation.getFailure() == null ? null : invocation.getFailure().getMessage();
    }
}
