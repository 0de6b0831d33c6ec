package E1;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

/**
 * Makes the HTTP data sources of license requests (media3's DefaultHttpDataSource).
 */
public final class RequestParams implements DataSource.Factory {
    /**
     * One factory makes every source, so settings made on it reach all sources made afterwards.
     */
    public final DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
