package dialogs;

/**
 * A dialog whose positive button calls onConfirm; each screen that asks gives its own.
 */
public abstract class PromptDialog extends f0.n_2 {

    public abstract void onConfirm();
}
