package target;

import com.bumptech.glide.request.target.ImageViewTargetFactory;

/**
 * Makes the target that shows a loaded resource in an ImageView.
 */
public class TargetFactory extends ImageViewTargetFactory {
}
