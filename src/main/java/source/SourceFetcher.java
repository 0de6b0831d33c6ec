package source;

import com.fongmi.android.tv.bean.Result;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import network.RequestException;
import parse.ExtractorException;

/**
 * Resolves the address a player opens: the first extractor that takes the url reads the stream's
 * address out of it; a url none takes is played as it is. Extractors come with the site script
 * engine (its stand-in registers none).
 */
public final class SourceFetcher {

    public static final SourceFetcher INSTANCE = new SourceFetcher();

    /**
     * Tried in list order and the first match wins, so narrower extractors belong first.
     */
    public final ArrayList<Extractor> extractors = new ArrayList<>();

    public String fetch(Result result) throws ExtractorException, RequestException, UnsupportedEncodingException, InterruptedException {
        // Only the first matching extractor fetches. Its failure propagates instead of falling
        // back to the raw url.
        for (Extractor extractor : extractors) if (extractor.match(result.getUrl())) return extractor.fetch(result.getUrl());
        // With no match, an empty list included, the url is returned unchanged.
        return result.getUrl();
    }

    /** Reads a stream's address out of the urls it takes. */
    public interface Extractor {

        boolean match(String url);

        String fetch(String url) throws ExtractorException, RequestException, UnsupportedEncodingException, InterruptedException;

        /** Ends what the last fetch left running. */
        void stop();
    }
}
