package dialogs;

/**
 * ConfirmDialog whose positive button is DialogClickListener 10.
 */
public class NoticeDialog extends ConfirmDialog {

    public NoticeDialog() {
        // Sets the DialogClickListener mode of the inherited positive button.
        mode = 10;
    }
}
