package com.fongmi.android.tv.ui.activity;

import static com.fongmi.android.tv.ui.activity.VideoActivityTest.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dialogs.DeviceDialog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import com.fongmi.android.tv.R;
import org.junit.runner.RunWith;
import org.jupnp.android.AndroidUpnpServiceConfiguration;
import org.jupnp.UpnpService;
import org.jupnp.model.gena.*;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.RemoteService;
import org.jupnp.model.meta.StateVariable;
import java.net.URI;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.binding.annotations.UpnpAction;
import org.jupnp.binding.annotations.UpnpInputArgument;
import org.jupnp.binding.annotations.UpnpServiceId;
import org.jupnp.binding.annotations.UpnpServiceType;
import org.jupnp.binding.annotations.UpnpStateVariable;
import org.jupnp.binding.annotations.UpnpStateVariables;
import org.jupnp.model.DefaultServiceManager;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.model.meta.RemoteDeviceIdentity;
import org.jupnp.model.types.ServiceType;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.protocol.RetrieveRemoteDescriptors;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.spi.MulticastReceiver;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamServer;
import org.robolectric.RobolectricTestRunner;

import playback.UpnpConfiguration;

/** Casting from the video screen to a renderer that org.jupnp runs on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {

    UpnpService renderer;

    /** The app's UPnP configuration (its own stream client and server) on the loopback interface, without multicast. */
    static class Loopback extends AndroidUpnpServiceConfiguration {
        final UpnpConfiguration app = new UpnpConfiguration();

        @Override
        public StreamClient createStreamClient() {
            return app.createStreamClient();
        }

        @Override
        public StreamServer createStreamServer(NetworkAddressFactory factory) {
            return app.createStreamServer(factory);
        }

        @Override
        public ServiceType[] getExclusiveServiceTypes() {
            return app.getExclusiveServiceTypes();
        }

        @Override
        public MulticastReceiver createMulticastReceiver(NetworkAddressFactory factory) {
            return null;
        }

        @Override
        protected NetworkAddressFactory createNetworkAddressFactory(int port, int responsePort) {
            return new NetworkAddressFactoryImpl(port, responsePort) {
                @Override
                protected boolean isUsableNetworkInterface(NetworkInterface iface) throws Exception {
                    return iface.isLoopback();
                }

                @Override
                protected boolean isUsableAddress(NetworkInterface iface, InetAddress address) {
                    return address instanceof Inet4Address;
                }
            };
        }
    }

    /** An AVTransport that records the actions it is sent. */
    @org.jupnp.binding.annotations.UpnpService(serviceId = @UpnpServiceId("AVTransport"), serviceType = @UpnpServiceType(value = "AVTransport", version = 1))
    @UpnpStateVariables({@UpnpStateVariable(name = "A_ARG_TYPE_InstanceID", datatype = "ui4", sendEvents = false),
            @UpnpStateVariable(name = "A_ARG_TYPE_URI", datatype = "string", sendEvents = false),
            @UpnpStateVariable(name = "A_ARG_TYPE_Speed", datatype = "string", sendEvents = false)})
    public static class Renderer {
        static final List<String> received = new CopyOnWriteArrayList<>();

        @UpnpAction(name = "SetAVTransportURI")
        public void setUri(@UpnpInputArgument(name = "InstanceID", stateVariable = "A_ARG_TYPE_InstanceID") UnsignedIntegerFourBytes id,
                           @UpnpInputArgument(name = "CurrentURI", stateVariable = "A_ARG_TYPE_URI") String uri,
                           @UpnpInputArgument(name = "CurrentURIMetaData", stateVariable = "A_ARG_TYPE_URI") String metaData) {
            received.add("SetAVTransportURI " + uri);
        }

        @UpnpAction(name = "Play")
        public void play(@UpnpInputArgument(name = "InstanceID", stateVariable = "A_ARG_TYPE_InstanceID") UnsignedIntegerFourBytes id,
                         @UpnpInputArgument(name = "Speed", stateVariable = "A_ARG_TYPE_Speed") String speed) {
            received.add("Play " + speed);
        }
    }

    @After
    public void shutdown() {
        if (renderer != null) renderer.shutdown();
        if (DeviceDialog.upnp != null) DeviceDialog.upnp.shutdown();
        DeviceDialog.upnp = null;
    }

    @Test
    public void castingSendsThePlayingUrlToTheRenderer() throws Exception {
        LocalService<Renderer> service = new AnnotationLocalServiceBinder().read(Renderer.class);
        service.setManager(new DefaultServiceManager<>(service, Renderer.class));
        LocalDevice device = new LocalDevice(new DeviceIdentity(new UDN(UUID.randomUUID())), new UDADeviceType("MediaRenderer", 1), new DeviceDetails("Test Renderer"), service);
        renderer = new UpnpServiceImpl(new Loopback());
        renderer.startup();
        renderer.getRegistry().addDevice(device);
        InetAddress local = InetAddress.getByName("127.0.0.1");
        int port = renderer.getRouter().getActiveStreamServers(local).get(0).getPort();
        URL descriptor = new URL("http://127.0.0.1:" + port + renderer.getConfiguration().getNamespace().getDescriptorPathString(device));
        DeviceDialog.upnp = new UpnpServiceImpl(new Loopback());
        DeviceDialog.upnp.startup();

        VideoActivityTest video = new VideoActivityTest();
        video.serve();
        try {
            VideoActivity activity = video.open();
            activity.findViewById(R.id.video_cast).performClick();
            await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(DeviceDialog.class::isInstance));
            DeviceDialog dialog = (DeviceDialog) activity.getSupportFragmentManager().getFragments().stream().filter(DeviceDialog.class::isInstance).findFirst().get();
            // What a search response starts: the control point reads the renderer's descriptors
            new RetrieveRemoteDescriptors(DeviceDialog.upnp, new RemoteDevice(new RemoteDeviceIdentity(device.getIdentity().getUdn(), 1800, descriptor, null, local))).run();
            await(() -> dialog.adapter.getItemCount() == 1);
            RecyclerView list = (RecyclerView) ((ViewGroup) dialog.getDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 800, list.getMeasuredHeight());
            assertEquals("Test Renderer", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            await(() -> Renderer.received.size() == 2);
            assertEquals(List.of("SetAVTransportURI " + video.base + "/1.wav", "Play 1"), Renderer.received);
        } finally {
            video.stop();
        }
    }

    @Test
    public void aRenderersEventUpdatesTheSubscriptionsValues() throws Exception {
        StateVariable<RemoteService> lastChange = new StateVariable<>("LastChange",
                new org.jupnp.model.meta.StateVariableTypeDetails(org.jupnp.model.types.Datatype.Builtin.STRING.getDatatype()));
        RemoteService service = new RemoteService(new org.jupnp.model.types.UDAServiceType("AVTransport"),
                new org.jupnp.model.types.UDAServiceId("AVTransport"), URI.create("/scpd"), URI.create("/ctl"), URI.create("/ev"),
                null, new StateVariable[] {lastChange});
        List<String> heard = new CopyOnWriteArrayList<>();
        RemoteGENASubscription subscription = new RemoteGENASubscription(service, 1800) {
            public void invalidMessage(org.jupnp.model.UnsupportedDataException e) { }
            public void failed(UpnpResponse response) { }
            public void ended(CancelReason reason, UpnpResponse response) { }
            public void eventsMissed(int count) { }
            public void established() { }
            public void eventReceived() { heard.add(getCurrentSequence() + " " + getCurrentValues().get("LastChange")); }
        };
        org.jupnp.model.message.gena.IncomingEventRequestMessage event = new org.jupnp.model.message.gena.IncomingEventRequestMessage(
                new org.jupnp.model.message.StreamRequestMessage(org.jupnp.model.message.UpnpRequest.Method.NOTIFY, URI.create("/ev")), service);
        event.getHeaders().add(org.jupnp.model.message.header.UpnpHeader.Type.SEQ, new org.jupnp.model.message.header.EventSequenceHeader(0));
        event.getStateVariableValues().add(new org.jupnp.model.state.StateVariableValue<>(lastChange, "PLAYING"));
        new app.events.RunnableTask(15, null, subscription, event).run();
        assertEquals(List.of("0 PLAYING"), heard);
    }
}
