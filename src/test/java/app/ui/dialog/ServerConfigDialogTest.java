package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.fongmi.android.tv.AppTest;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.ui.activity.NasActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The NAS server form, opened from the home screen's NAS list. Samba from .ci/run serves 127.0.0.1:4445. */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigDialogTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static NasActivity openList() throws Exception {
        Activity home = AppTest.launch();
        home.findViewById(R.id.home_nas).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return (NasActivity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static ServerConfigDialog shown(NasActivity list) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ServerConfigDialog) list.getSupportFragmentManager().getFragments().get(0);
    }

    static ServerConfigDialog add(NasActivity list) {
        list.findViewById(R.id.nas_add).performClick();
        return shown(list);
    }

    static void fill(ServerConfigDialog form, String name, String host, String port, String path, String user, String password) {
        form.binding.nameInput.setText(name);
        form.binding.hostInput.setText(host);
        form.binding.portInput.setText(port);
        form.binding.pathInput.setText(path);
        form.binding.userInput.setText(user);
        form.binding.passwordInput.setText(password);
    }

    static String test(ServerConfigDialog form) throws InterruptedException {
        int before = ShadowToast.shownToastCount();
        form.binding.testButton.performClick();
        await(() -> ShadowToast.shownToastCount() >= before + 2);
        return ShadowToast.getTextOfLatestToast();
    }

    static AlertDialog alert(ServerConfigDialog form) {
        return (AlertDialog) form.getDialog();
    }

    static void save(ServerConfigDialog form) {
        alert(form).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addOpensAnEmptySmbForm() throws Exception {
        ServerConfigDialog form = add(openList());
        assertEquals("添加 NAS 源", form.binding.titleText.getText().toString());
        assertEquals("添加", alert(form).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", alert(form).getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("SMB", form.binding.protocolButton.getText().toString());
        assertEquals("445", form.binding.portInput.getText().toString());
        assertEquals("", form.binding.nameInput.getText().toString() + form.binding.hostInput.getText() + form.binding.userInput.getText());
    }

    @Test
    public void protocolToggleSwapsOnlyDefaultPorts() throws Exception {
        ServerConfigDialog form = add(openList());
        form.binding.protocolButton.performClick();
        assertEquals("WebDAV", form.binding.protocolButton.getText().toString());
        assertEquals("80", form.binding.portInput.getText().toString());
        form.binding.portInput.setText("443");
        form.binding.protocolButton.performClick();
        assertEquals("SMB", form.binding.protocolButton.getText().toString());
        assertEquals("445", form.binding.portInput.getText().toString());
        form.binding.portInput.setText("");
        form.binding.protocolButton.performClick();
        assertEquals("80", form.binding.portInput.getText().toString());
        form.binding.portInput.setText("8080");
        form.binding.protocolButton.performClick();
        assertEquals("8080", form.binding.portInput.getText().toString());
        form.binding.protocolButton.performClick();
        assertEquals("8080", form.binding.portInput.getText().toString());
    }

    @Test
    public void testConnectionNeedsAHost() throws Exception {
        ServerConfigDialog form = add(openList());
        form.binding.testButton.performClick();
        assertEquals("请填写名称和地址", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void testConnectionOverHttpTellsStatusesApart() throws Exception {
        int[] status = {401};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status[0], -1);
            exchange.close();
        });
        server.start();
        try {
            ServerConfigDialog form = add(openList());
            form.binding.protocolButton.performClick();
            fill(form, "", "http://127.0.0.1", String.valueOf(server.getAddress().getPort()), "", "", "");
            assertEquals("服务器可以访问", test(form));
            assertTrue(ShadowToast.showedToast("正在测试连接…"));
            status[0] = 503;
            assertEquals("服务器返回错误状态", test(form));
        } finally {
            server.stop(0);
        }
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ServerConfigDialog form = add(openList());
        form.binding.protocolButton.performClick();
        fill(form, "", "127.0.0.1", String.valueOf(closed), "", "", "");
        assertEquals("无法连接服务器", test(form));
    }

    @Test
    public void testConnectionOverSmbLogsIn() throws Exception {
        ServerConfigDialog form = add(openList());
        fill(form, "", "127.0.0.1", "4445", "", "nas", "secret");
        assertEquals("SMB 登录成功", test(form));
        form.binding.passwordInput.setText("wrong");
        assertEquals("SMB 连接失败", test(form));
        fill(form, "", "127.0.0.1", "4445", "", "", "");
        assertEquals("SMB 登录成功", test(form));
    }

    @Test
    public void saveStoresTheSourceAndEditKeepsItsKey() throws Exception {
        NasActivity list = openList();
        ServerConfigDialog form = add(list);
        fill(form, "", "nas.local", "445", "media", "me", "pw");
        save(form);
        assertEquals("请填写名称和地址", ShadowToast.getTextOfLatestToast());
        assertTrue(Site.getAll().isEmpty());
        form = add(list);
        fill(form, "家里", "nas.local", "", "media", "me", "p@/w");
        save(form);
        List<Site> sites = Site.getAll();
        assertEquals(1, sites.size());
        Site site = sites.get(0);
        assertTrue(site.getKey().startsWith("local_nas_"));
        assertEquals(3, site.getType());
        assertEquals("csp_Smb", site.getApi());
        assertEquals("smb://me:p%40%2Fw@nas.local:445/media", site.getExt());
        assertTrue(list.getSupportFragmentManager().getFragments().isEmpty());
        ListView nas = list.findViewById(R.id.nas_list);
        assertEquals(1, nas.getAdapter().getCount());
        android.view.View row = nas.getAdapter().getView(0, null, nas);
        assertEquals("家里", ((android.widget.TextView) row.findViewById(R.id.wire_row_text1)).getText().toString());
        assertEquals("smb://me:p%40%2Fw@nas.local:445/media", ((android.widget.TextView) row.findViewById(R.id.wire_row_text2)).getText().toString());

        NasActivity again = openList();
        ListView rows = again.findViewById(R.id.nas_list);
        rows.performItemClick(null, 0, 0);
        ServerConfigDialog edit = shown(again);
        assertEquals("编辑 NAS 源", edit.binding.titleText.getText().toString());
        assertEquals("保存", alert(edit).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("nas.local", edit.binding.hostInput.getText().toString());
        assertEquals("p@/w", edit.binding.passwordInput.getText().toString());
        edit.binding.protocolButton.performClick();
        fill(edit, "家里", "https://nas.local", "", "dav", "", "");
        save(edit);
        assertEquals(1, Site.getAll().size());
        assertEquals(site.getKey(), Site.getAll().get(0).getKey());
        assertEquals("csp_WebDav", Site.getAll().get(0).getApi());
        assertEquals("https://nas.local/dav", Site.getAll().get(0).getExt());
    }
}
