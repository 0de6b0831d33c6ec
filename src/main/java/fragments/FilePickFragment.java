package fragments;

import android.widget.Button;

import alert.AlertBox;

import app.ui.click.ClickDispatcher;

import page.PageHost;

/**
 * Asks to pick a local config file: its button closes the prompt and opens the system file
 * picker (ClickDispatcher mode 2); the pick comes back to host.
 */
public final class FilePickFragment {

    public final PageHost host;
    public AlertBox box;

    public FilePickFragment(PageHost host) {
        this.host = host;
    }

    public void show() {
        // Each show makes a new box. The field then refers to the latest prompt only.
        box = new AlertBox(host);
        Button pick = new Button(host);
        pick.setText("选择文件");
        // The dispatcher gets both this and box, so mode 2 can close the prompt before opening the
        // picker.
        pick.setOnClickListener(new ClickDispatcher(this, box, 2));
        box.setTitle("本地配置");
        box.setView(pick);
        box.show();
    }
}
