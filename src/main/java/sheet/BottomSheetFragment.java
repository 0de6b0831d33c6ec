package sheet;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet dialog shown from the app's fragment lists.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment implements fragment.HostFragment {
}
