package W2;

/**
 * An image load request.
 */
public interface LoadRequest {
}
