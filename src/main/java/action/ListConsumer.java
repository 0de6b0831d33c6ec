package action;

import com.fongmi.android.tv.bean.Channel;
import com.fongmi.android.tv.bean.Group;

import java.util.List;
import java.util.function.Consumer;

/**
 * Adds a channel to the keep group, the first of the live's groups (kind 3).
 */
public final class ListConsumer implements Consumer<Channel> {

    public final List<Group> groups;
    public final int kind;

    public ListConsumer(List<Group> groups, int kind) {
        this.groups = groups;
        this.kind = kind;
    }

    @Override
    public void accept(Channel channel) {
        // groups must be non-empty, or get(0) throws IndexOutOfBoundsException; kind is not read.
        groups.get(0).getChannel().add(channel);
    }
}
