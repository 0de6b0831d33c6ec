package request;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options every Glide request starts from.
 */
public class RequestDefaults extends RequestOptions {
}
