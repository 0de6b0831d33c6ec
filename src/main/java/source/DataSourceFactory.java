package source;

import androidx.media3.datasource.DataSource;

/**
 * Makes the data sources an ExoPlayer engine reads media through.
 */
public interface DataSourceFactory extends DataSource.Factory {
}
