package dialogs;

/**
 * ConfirmDialog whose positive button is DialogClickListener 6.
 */
public class QuestionDialog extends ConfirmDialog {

    public QuestionDialog() {
        // Sets the DialogClickListener mode of the inherited positive button.
        mode = 6;
    }
}
