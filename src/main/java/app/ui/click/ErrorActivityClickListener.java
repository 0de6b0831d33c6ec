/*
 * Handles taps on the crash screen's buttons, choosing the action by which constructor was used.
 * The two-argument constructor sets action 0, which closes the screen and ends the process; its
 * CrashConfig argument is not stored. The one-argument constructor sets action 1, which shows a
 * dialog with the error details and a neutral button that copies them through DialogClickListener
 * mode 0.
 */
package app.ui.click;

import alert.AlertBox;
import alert.AlertBuilder;
import alert.AlertParams;

import android.os.Process;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import crash.CrashHandler;

import recovery.CrashConfig;

public final class ErrorActivityClickListener implements View.OnClickListener {
    public final int action;
    public final DefaultErrorActivity activity;

    public ErrorActivityClickListener(DefaultErrorActivity defaultErrorActivity) {
        this.action = 1;
        this.activity = defaultErrorActivity;
    }

    @Override
    public void onClick(View view) {
        final int action = this.action;
        final DefaultErrorActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                // The activity is finished, then the process is killed, and System.exit(10)
                // follows as a further step.
                Process.killProcess(Process.myPid());
                System.exit(10);
                return;
            default:
                final AlertBuilder builder = new AlertBuilder(activity);
                final AlertParams params = builder.params;
                params.title = params.context.getText(2131951702);
                params.message = CrashHandler.getErrorDetails(activity, activity.getIntent());
                // The positive button has no listener, and the neutral button is wired to copy the
                // details.
                builder.setPositiveButton(2131951699, null);
                builder.setNeutralButton(2131951701, new DialogClickListener(activity, 0));
                final AlertBox dialog = builder.show();
                final TextView messageView = dialog.findViewById(android.R.id.message);
                // When the message view exists, its text size is set in pixels from a dimension
                // resource; otherwise the default size stays.
                if (messageView != null) {
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(2131165279));
                    return;
                }
        }
    }

    public ErrorActivityClickListener(DefaultErrorActivity defaultErrorActivity, CrashConfig crashConfig) {
        action = 0;
        activity = defaultErrorActivity;

    }
}
