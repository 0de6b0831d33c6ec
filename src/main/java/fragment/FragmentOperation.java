package fragment;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.SpecialEffectsController;

import java.util.HashSet;
import java.util.Set;

/**
 * A fragment's pending change towards a final state (2 visible, 3 gone, 4 invisible) with the
 * signals of the special effects still running on it.
 */
public final class FragmentOperation extends SpecialEffectsController.Operation {
    public final Set<CancellationSignal> signals = new HashSet<>();
    public final Fragment fragment;
    public final int finalState;

    public FragmentOperation(int finalState, Fragment fragment) {
        // finalState picks the State at position finalState - 1, so 2 gives values()[1]. A value
        // outside 1 to the number of states throws.
        super(SpecialEffectsController.Operation.State.values()[finalState - 1], SpecialEffectsController.Operation.LifecycleImpact.NONE, fragment, new CancellationSignal());
        this.fragment = fragment;
        this.finalState = finalState;
    }
}
