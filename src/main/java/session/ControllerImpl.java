/*
 * Holds a session controller's state: its command sets, its button lists, player listeners bound
 * to the owner handler's looper, and the latest PlaybackSnapshot. A null sessionCommands means no
 * session commands, which gives an empty group and denied custom commands. The static builders
 * filter buttons through isAvailable.
 */
package session;

import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.session.CommandButton;
import androidx.media3.session.SessionCommand;

import app.concurrent.CallbackFuture;
import app.session.CommandGroup;
import app.session.CustomCommand;

import collect.CommandButtonList;

import common.AvailableCommands;

import java.util.ArrayList;
import java.util.List;

/**
 * A controller's state towards its session: commands, the buttons it shows, its player
 * listeners and the latest playback snapshot.
 */
public final class ControllerImpl {
    public final ControllerFacade owner;
    public final ControllerStub stub = new ControllerStub();
    public final ListenerSet<Object> listeners;
    public boolean connected;
    public AvailableCommands sessionPlayerCommands;
    public AvailableCommands availableCommands;
    public AvailableCommands localCommands;
    public SessionCommandSet sessionCommands;
    /**
     * Each button list starts as the shared empty list, so a read before any update gives no
     * buttons rather than null.
     */
    public CommandButtonList customLayout = MediaButtonPreferences.EMPTY;
    public CommandButtonList buttonPreferences = MediaButtonPreferences.EMPTY;
    public CommandButtonList declaredLayout = MediaButtonPreferences.EMPTY;
    public CommandButtonList declaredButtons = MediaButtonPreferences.EMPTY;
    public PlaybackSnapshot playerState;
    /**
     * mediaOptions hands back this same bundle, so a caller's changes to it show here.
     */
    public Bundle connectionHints = new Bundle();

    public ControllerImpl(ControllerFacade owner, AvailableCommands localCommands) {
        this.owner = owner;
        this.localCommands = localCommands;
        // Listener events are delivered on the owner handler's looper; the iteration-finished hook
        // does nothing.
        this.listeners = new ListenerSet<>(owner.handler.getLooper(), Clock.DEFAULT, (listener, flags) -> { });
    }

    public boolean isConnected() {
        return connected;
    }

    /** The commands in both sets. */
    public AvailableCommands intersectCommands(AvailableCommands a, AvailableCommands b) {
        Player.Commands.Builder builder = new Player.Commands.Builder();
        // The result keeps a's order: a={play, pause, seek} and b={pause, seek, stop} give {pause,
        // seek}.
        for (int i = 0; i < a.commands.size(); i++) if (b.commands.contains(a.commands.get(i))) builder.add(a.commands.get(i));
        return new AvailableCommands(builder.build());
    }

    /** The declared layout's buttons whose session or player command is available. */
    public static CommandButtonList buildCustomLayout(CommandButtonList layout, CommandButtonList buttons, SessionCommandSet sessionCommands,
            AvailableCommands commands, PlaybackSnapshot state) {
        List<Object> list = new ArrayList<>();
        // Layout order is kept, and each button is tested on its own.
        for (Object o : layout) if (isAvailable((CommandButton) o, sessionCommands, commands)) list.add(o);
        return new CommandButtonList(list.toArray(), list.size());
    }

    /** The custom layout followed by the declared buttons that are available. */
    public static CommandButtonList buildButtonPreferences(CommandButtonList layout, CommandButtonList buttons, PlaybackSnapshot state,
            SessionCommandSet sessionCommands, AvailableCommands commands, Object mediaOptions) {
        // The layout is copied whole, without a check, and only the declared buttons are filtered.
        // A layout [A] with buttons [B available, C not] gives [A, B]; a button in both lists
        // appears twice.
        List<Object> list = new ArrayList<>(layout);
        for (Object o : buttons) if (isAvailable((CommandButton) o, sessionCommands, commands)) list.add(o);
        return new CommandButtonList(list.toArray(), list.size());
    }

    private static boolean isAvailable(CommandButton button, SessionCommandSet sessionCommands, AvailableCommands commands) {
        // A button that has a session command is judged by the session commands alone. Only a
        // button without one is judged by its player command.
        return button.sessionCommand != null ? sessionCommands.commands.contains(button.sessionCommand) : commands.commands.contains(button.playerCommand);
    }

    /** The session's commands, none when disconnected. */
    public CommandGroup getAvailableCommands() {
        return sessionCommands == null ? CommandGroup.EMPTY : new CommandGroup(sessionCommands.commands);
    }

    /** Sends a custom command: success when the session offers it, else permission denied (-4). */
    public CallbackFuture sendCustomCommand(CustomCommand command, Bundle args) {
        // The lookup builds a SessionCommand from the command's action and extras. A null session
        // set counts as not offered.
        boolean offered = sessionCommands != null && sessionCommands.commands.contains(new SessionCommand(command.action, command.extras));
        return com.bumptech.glide.f_2.immediateFuture(new SessionResult(offered ? 0 : -4));
    }

    public Bundle mediaOptions() {
        return connectionHints;
    }

    public void applyPlaybackSnapshot(PlaybackSnapshot snapshot, PendingCallback callback) {
        // The snapshot is stored before the callback runs, so the callback already sees it in
        // playerState; a null callback is skipped.
        playerState = snapshot;
        if (callback != null) callback.run();
    }
}
