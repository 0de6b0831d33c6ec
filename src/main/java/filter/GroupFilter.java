package filter;

import com.fongmi.android.tv.bean.Group;

import java.util.function.Predicate;

/**
 * Tests a live's group, by kind: 13 it has no channels, 15 it is not the keep group.
 */
public final class GroupFilter implements Predicate<Group> {

    public final int kind;

    public GroupFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Group group) {
        // Any kind other than 13 gets the keep test, so 15 is never compared directly.
        return kind == 13 ? group.getChannel().isEmpty() : !group.isKeep();
    }
}
