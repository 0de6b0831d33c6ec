package event;

import util.Logger;

/**
 * Tells the user the outcome of a server connection test; the kind names the outcome.
 */
public final class AppEvent implements Runnable {

    public final int kind;

    public AppEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds 8 through 12 each show one message. Any other kind shows nothing, so a new outcome
        // needs its own case.
        switch (kind) {
            case 8:
                Logger.show("SMB 登录成功");
                return;
            case 9:
                Logger.show("SMB 连接失败");
                return;
            case 10:
                Logger.show("服务器可以访问");
                return;
            case 11:
                Logger.show("服务器返回错误状态");
                return;
            case 12:
                Logger.show("无法连接服务器");
                return;
        }
    }
}
