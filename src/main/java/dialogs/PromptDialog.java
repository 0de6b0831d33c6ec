package dialogs;

/**
 * ConfirmDialog whose positive button is DialogClickListener 5.
 */
public class PromptDialog extends ConfirmDialog {

    public PromptDialog() {
        // Sets the DialogClickListener mode of the inherited positive button.
        mode = 5;
    }
}
