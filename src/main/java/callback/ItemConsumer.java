package callback;

import java.util.function.Consumer;

import source.SourceFetcher;

/**
 * Stops what an extractor left running before the next fetch (kind 3).
 */
public final class ItemConsumer implements Consumer<SourceFetcher.Extractor> {

    public final int kind;

    public ItemConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(SourceFetcher.Extractor extractor) {
        // Called for each extractor in turn, and each one is stopped.
        extractor.stop();
    }
}
