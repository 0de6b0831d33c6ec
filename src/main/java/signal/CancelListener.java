package signal;

import androidx.core.os.CancellationSignal;

/**
 * Hears a cancellation, androidx's CancellationSignal.OnCancelListener.
 */
public interface CancelListener extends CancellationSignal.OnCancelListener {
}
